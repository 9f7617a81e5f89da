/*
 * Checks that EToast adds a single view to the window manager using the overlay window type. A
 * repeat show changes that view's text in place instead of adding a second view, and the view is
 * removed once its duration ends. It also checks that an EToast made earlier still shows after the
 * previous one has gone. The window contents are read through Robolectric's
 * ShadowWindowManagerImpl.
 */
package com.bravotec.yygamesdk.game;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.etoast.EToast;
import com.bravotec.yygamesdk.etoast.permission.OverlayPermission;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * EToast puts its view in the window, a repeat show changes the text, and the view goes
 * after its duration; OverlayPermission answers through Settings on this SDK.
 */
public class EToastTest extends SdkTestCase {

    private List<View> windowViews() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private String shownText() {
        List<View> views = windowViews();
        // Requiring exactly one view catches a repeat show that stacks a second window instead of
        // reusing the first.
        assertEquals(1, views.size());
        return ((TextView) views.get(0).findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void toastShowsUpdatesAndGoes() {
        // Overlay drawing is allowed first, which is the case where the view gets
        // TYPE_APPLICATION_OVERLAY.
        ShadowSettings.setCanDrawOverlays(true);
        EToast.makeText(app, "第一条", Toast.LENGTH_SHORT).show();
        assertEquals("第一条", shownText());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windowViews().get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        long shown = System.currentTimeMillis();
        EToast.makeText(app, "第二条", Toast.LENGTH_LONG).show();
        assertEquals("第二条", shownText());
        waitFor(() -> windowViews().isEmpty());
        // Removal came no sooner than 3500 ms after the LENGTH_LONG show, so the earlier short
        // show's timing did not remove the updated view.
        assertTrue(System.currentTimeMillis() - shown >= 3500);

        EToast.makeText(app, "第三条", Toast.LENGTH_SHORT).show();
        assertEquals("第三条", shownText());
        // Made while the third toast is on screen but shown only after it is removed. This checks
        // that a later show still adds its view.
        EToast later = EToast.makeText(app, "第四条", Toast.LENGTH_SHORT);
        waitFor(() -> windowViews().isEmpty());
        later.show();
        assertEquals("第四条", shownText());
        waitFor(() -> windowViews().isEmpty());
    }

    @Test
    public void overlayPermissionFollowsSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(OverlayPermission.canDrawOverlays(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(OverlayPermission.canDrawOverlays(app));
    }
}
