/* Stand-in for the game's own main activity (the Unity player's): does with the SDK what the game's does, ACCA.Create(this), and no more; see README. */
package com.android.boot;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.ACCA;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACCA.Create(this);
    }
}
