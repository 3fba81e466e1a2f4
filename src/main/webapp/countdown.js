// Shows a countdown where it is loaded. The page sets, before loading it:
// TargetDate (MM/dd/yyyy hh:mm:ss a), CountActive, CountStepper (-1 counts down),
// CounterMessage (%%C%% stands for the time left) and FinishMessage.
(function() {
	var parts = TargetDate.match(/(\d+)\/(\d+)\/(\d+) (\d+):(\d+):(\d+) (AM|PM)/i);
	var hours = parseInt(parts[4], 10) % 12 + (parts[7].toUpperCase() == "PM" ? 12 : 0);
	var target = new Date(parts[3], parts[1] - 1, parts[2], hours, parts[5], parts[6]);
	var message = CounterMessage, finished = FinishMessage, active = CountActive, step = CountStepper;
	var id = "countdown" + Math.floor(Math.random() * 1000000);
	document.write('<span id="' + id + '"></span>');

	function show() {
		var left = Math.floor(step * (new Date() - target) / 1000);
		var span = document.getElementById(id);
		if (left <= 0) {
			span.innerHTML = finished;
			return;
		}
		var text = Math.floor(left / 3600) + " hours, " + Math.floor(left / 60) % 60 + " minutes, " + left % 60 + " seconds";
		span.innerHTML = message.replace("%%C%%", text);
		if (active) {
			setTimeout(show, 1000);
		}
	}
	show();
})();
