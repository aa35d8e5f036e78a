/*
 * Compares two File objects by lastModified so that sorting puts the most recently modified file
 * first; INSTANCE is the shared comparator passed to Arrays.sort.
 */
package app.status;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders files newest first
public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object first, Object second) {
        File o1 = (File) first;
        File o2 = (File) second;
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // A larger timestamp sorts earlier: 2000 against 1000 returns -1, 1000 against 2000
        // returns 1, and equal times return 0.
        if (o1.lastModified() > o2.lastModified()) {
            return -1;
        }
        return o1.lastModified() < o2.lastModified() ? 1 : 0;
    }
}
