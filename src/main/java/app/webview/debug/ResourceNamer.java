/*
 * Turns a resource id into a readable name through the given Resources, or into a '#'-prefixed
 * fallback when no Resources is passed.
 */
package app.webview.debug;

import app.compose.node.ComposeCallbacks;
import app.compose.node.AreaListLiveData;
import app.text.StringHelpers;

import android.content.res.Resources;

import androidx.annotation.Nullable;

public final class ResourceNamer {

    /**
     * Formats a resource id as "@package:type/entry"; the package part is left out for ids
     * of the app's own package (0x7f).
     */
    public static String getResourceName(@Nullable Resources res, int resid)
            throws Resources.NotFoundException {
        if (res == null) {
            return StringHelpers.buildLongString(resid, new StringBuilder("#"));
        }

        final String pkgname;
        final String prefix;
        // The top byte decides whether the package is written: 0x7f010001 >>> 24 is 127, so the
        // package name is left out, while 0x01010000 gives 1, so the package name and ':' are
        // written.
        if ((resid >>> 24 & 255) != 127) {
            pkgname = res.getResourcePackageName(resid);
            prefix = ":";
        } else {
            pkgname = "";
            prefix = "";
        }

        // An id unknown to res makes these lookups throw NotFoundException, which goes to the
        // caller.
        final String typename = res.getResourceTypeName(resid);
        final String entryname = res.getResourceEntryName(resid);

        // 1 for prefix "@", 1 for separator "/".
        int strLen = pkgname.length() + 1 + prefix.length() + typename.length() + 1 + entryname.length();

        // The capacity is strLen, which equals the combined length of the pieces appended below.
        StringBuilder sb = new StringBuilder(strLen);
        AreaListLiveData.appendAll(sb, "@", pkgname, prefix, typename);

        return ComposeCallbacks.appendAndBuild(sb, "/", entryname);
    }
}
