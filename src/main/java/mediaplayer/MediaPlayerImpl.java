/*
 * Subclass of RotationListener that adds nothing: its constructor passes all eleven arguments, in
 * order and unchanged, to the superclass constructor.
 */
package mediaplayer;

import Wd.L_2;
import Wd.O_2;
import Wd.j_2;
import Wd.n_2;

import Xd.h_2;

public final class MediaPlayerImpl extends RotationListener {
    public MediaPlayerImpl(j_2 declarationDescriptor, h_2 scope, int code, n_2 annotations, boolean flag, ve.f_2 name, O_2 sourceElement, L_2 kind, int secondCode, boolean secondFlag, td.g_2 keyValuePair) {
        super(declarationDescriptor, scope, code, annotations, flag, name, sourceElement, kind, secondCode, secondFlag, keyValuePair);
    }
}
