/*
 * Abstract dialog base that adds nothing to ActivityHost.
 */
package ui.base2;

import activity.ActivityHost;

public abstract class BaseAppCompatDialog extends ActivityHost {
}
