package com.zenmevia.game;

public final class R {
	private R() {}
	public static final class drawable {
		public static final int
		px = 0x7f05005f;
		private drawable() {}
	}

	public static final class string {
		public static final int
		app_name = 0x7f090000,
		hello = 0x7f09002b;
		private string() {}
	}
}
