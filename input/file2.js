/**
 * Checks an e-mail address.
 */
function isEmail(text) {
	var pattern = /^[^@\s]+@[^@\s\/]+$/i;   // one @ and no spaces
	return pattern.test(text);
}

var count = 0
count++
