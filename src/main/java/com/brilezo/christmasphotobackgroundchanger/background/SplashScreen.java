/*
 * Declares no members, so it runs with plain Activity behaviour and sets no layout.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Activity;

public class SplashScreen extends Activity {

}
