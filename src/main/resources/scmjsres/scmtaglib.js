/*
 * Client script of the SCM tag library, served by SCMJSResServlet at
 * <context>/.SCMJSRes/scmtaglib.js. The renderers call it: AttrAttachRenderer through
 * SCMJsManager.getAttrManager(), ValidatorRenderer through SCMJsManager.getValidatorManager().
 */
var scm = scm || {};

/**
 * A validator of one element: the for element's id, the target element's id (or null, then the
 * for element is the target), the class set on the target on failure (or null), the property
 * read from the for element, the pattern (or null) and whether a value is required.
 */
scm.validatorObject = function(forId, targetId, styleClass, property, pattern, required) {
	this.forId = forId;
	this.targetId = targetId;
	this.styleClass = styleClass;
	this.property = property;
	this.pattern = pattern;
	this.required = required;
};

/**
 * True when the for element's value passes: an empty value fails only when required, any other
 * value fails only when a pattern is given and does not match it.
 */
scm.validatorObject.prototype.isValid = function() {
	var value = document.getElementById(this.forId)[this.property];
	if (value === undefined || value === null || String(value).length === 0) {
		return !this.required;
	}
	return !this.pattern || new RegExp(this.pattern).test(value);
};

var SCMJsManager = (function() {
	var validatorGroups = {};

	var attrManager = {
		/**
		 * Sets the attribute name to value on the element with the client id.
		 */
		addAttrAttach: function(clientId, name, value) {
			document.getElementById(clientId).setAttribute(name, value);
		}
	};

	var validatorManager = {
		/**
		 * Keeps the validator in its group; spanId names the hidden span with its message.
		 */
		addValidator: function(group, spanId, validator) {
			validator.spanId = spanId;
			(validatorGroups[group] = validatorGroups[group] || []).push(validator);
		},

		/**
		 * Checks every validator of the group, shows or hides each one's message and sets or
		 * removes its class; true when all pass.
		 */
		validate: function(group) {
			var validators = validatorGroups[group] || [];
			var allValid = true;
			for (var i = 0; i < validators.length; i++) {
				var validator = validators[i];
				var valid = validator.isValid();
				document.getElementById(validator.spanId).style.display = valid ? 'none' : '';
				if (validator.styleClass) {
					var target = document.getElementById(validator.targetId || validator.forId);
					var classes = target.classList;
					classes[valid ? 'remove' : 'add'].apply(classes, validator.styleClass.split(/\s+/));
				}
				allValid = allValid && valid;
			}
			return allValid;
		}
	};

	return {
		/**
		 * The manager that attaches attributes.
		 */
		getAttrManager: function() {
			return attrManager;
		},

		/**
		 * The manager that keeps and runs the validators.
		 */
		getValidatorManager: function() {
			return validatorManager;
		}
	};
})();
