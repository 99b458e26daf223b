package com.quavofen.ace.emdr;

enum Language {

	Arabic("ar"),
	English("en"), Dutch("nl"), German("de"),
	Spanish("es"), Persian("fa"), Finnish("fi"),
	French("fr"), Japanese("ja"), Italian("it"),
	Hebrew("iw"), Portuguese("pt"), Russian("ru"),
	Swedish("sv"), Turkish("tr"),
	;

	private String code;

	/**
	 * Returns the first language whose code starts with the given text, else English. For example,
	 * "f" returns Persian before Finnish or French, while "fr-FR" matches no code and yields
	 * English.
	 */
	public static Language fromCode(String code) {
		for (Language language : values()) {
			if (language.getCode().indexOf(code) == 0) {
				return language;
			}
		}
		return English;
	}

	private Language(String code) {
		this.code = code;
	}

	private String getCode() {
		return code;
	}

}
