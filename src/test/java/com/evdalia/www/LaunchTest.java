/*
 * Checks the view layering after a first launch: the Unity player is the content frame's first
 * child, the native panel starts INVISIBLE and the icon strip GONE, and the float button is the
 * decor view's last child and is shown.
 */
package com.evdalia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gzyh.qmkpsd.nearme.gamecenter.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchLayersAdsOverUnity() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.INVISIBLE, ((View) activity.findViewById(R.id.close_iv).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.close_iv2).getParent()).getVisibility());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View floatButton = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(floatButton instanceof Button && floatButton.isShown());
        // No consent is stored in a fresh run, so the privacy dialog is the latest dialog and must
        // still be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
