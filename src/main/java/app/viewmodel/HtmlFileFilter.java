/*
 * Accepts file names that end in ".html", matched case-sensitively because ignoreCase is false, so
 * "a.HTML" fails; the directory is ignored, so the one stateless INSTANCE can be shared.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

public final class HtmlFileFilter implements FilenameFilter {
    public static final HtmlFileFilter INSTANCE = new HtmlFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        Intrinsics.checkNotNullExpressionValue(name, "name");
        return StringsKt.endsWith(name, ".html", false);
    }
}
