/*
 * Declares the Play services Feature app_set_id at version 1, plus a one-element array holding it.
 */
package evrivo;

import com.google.android.gms.common.Feature;

public abstract class AppSetIdFeatures {
    public static final Feature APP_SET_ID_FEATURE = new Feature("app_set_id", 1L);
    public static final Feature[] FEATURES = { APP_SET_ID_FEATURE };
}
