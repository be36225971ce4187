/*
 * Holds int constants for attribute ids of alpha, font and font-provider settings, lStar, the
 * nested scroll view style, query patterns, shortcut matching and ttcIndex. As static final ints
 * they are inlined into the code that reads them, so a changed value only takes effect once that
 * code is rebuilt.
 */
package app.res.attr;

public final class AttrIds {
	public static final int alpha = 2130903086;
	public static final int font = 2130903556;
	public static final int fontProviderAuthority = 2130903558;
	public static final int fontProviderCerts = 2130903559;
	public static final int fontProviderFetchStrategy = 2130903560;
	public static final int fontProviderFetchTimeout = 2130903561;
	public static final int fontProviderPackage = 2130903562;
	public static final int fontProviderQuery = 2130903563;
	public static final int fontProviderSystemFontFamily = 2130903564;
	public static final int fontStyle = 2130903565;
	public static final int fontVariationSettings = 2130903566;
	public static final int fontWeight = 2130903567;
	public static final int lStar = 2130903665;
	public static final int nestedScrollViewStyle = 2130903904;
	public static final int queryPatterns = 2130904032;
	public static final int shortcutMatchRequired = 2130904084;
	public static final int ttcIndex = 2130904418;
}
