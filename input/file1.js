/* Greets the user. */
function greet(name) {
	// The message is built with a plain string.
	var message = "Hello, " + name + "!";
	return message;
}

var total = 1 + +"2";
