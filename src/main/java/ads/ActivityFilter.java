/*
 * Declares a single deprecated check of whether a MasterActivity matches.
 */
package ads;

import com.purpleberry.staticwall.black.g01.MasterActivity;

public interface ActivityFilter {
    @Deprecated
    boolean matches(MasterActivity activity);
}
