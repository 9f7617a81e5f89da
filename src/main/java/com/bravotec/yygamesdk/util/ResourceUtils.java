/*
 * Every public lookup goes through getIdentifier with a resource type string and the context's own
 * package name, so resources must be in the host app's package.
 */
package com.bravotec.yygamesdk.util;

import android.content.Context;

/**
 * Looks resource ids up by name at runtime, so the SDK does not depend on a generated R class.
 * Every method returns 0 when no resource of that name and type exists.
 */
public class ResourceUtils {

    /**
     * getLayout and getLayoutId are identical, as are getId and getViewId; callers may use either
     * of each pair.
     */
    public static int getLayout(Context ctx, String name) {
        return getIdentifier(ctx, name, "layout");
    }

    public static int getLayoutId(Context ctx, String name) {
        return getIdentifier(ctx, name, "layout");
    }

    public static int getId(Context ctx, String name) {
        return getIdentifier(ctx, name, "id");
    }

    public static int getViewId(Context ctx, String name) {
        return getIdentifier(ctx, name, "id");
    }

    public static int getDrawableId(Context ctx, String name) {
        return getIdentifier(ctx, name, "drawable");
    }

    /**
     * Looks in the "animator" resource type, so a name defined only as an anim resource yields 0.
     */
    public static int getAnim(Context ctx, String name) {
        return getIdentifier(ctx, name, "animator");
    }

    public static int getStyleId(Context ctx, String name) {
        return getIdentifier(ctx, name, "style");
    }

    private static int getIdentifier(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
