/*
 * A click listener whose id, fixed at construction, picks which activity class's static
 * defaultFlags field onClick reads. Ids 0 to 14 have their own cases, though case 10 reads no
 * class at all. Any other id, negative ones included, falls to the default case. The one-argument
 * constructor leaves target null, so only the two-argument form ties the listener to a screen.
 */
package app.dispatch;

import android.view.View;

import in.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity;
import in.quaralix.prep.ui.component.QRScanner.QRScannerActivity;
import in.quaralix.prep.ui.component.about.AboutActivity;
import in.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity;
import in.quaralix.prep.ui.component.login.LoginActivity;
import in.quaralix.prep.ui.component.pdf.PDFReaderActivity;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;
import in.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;
import in.quaralix.prep.ui.component.register.SignUpActivity;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

public final class ClickListener2 implements View.OnClickListener {
    /**
     * Chooses the case in onClick and never changes. For example, 7 reads
     * EdgeIntermediateActivity, while 15 or -1 reads LoginActivity.
     */
    public final int id;

    /** The screen this listener was made for (the PDF reader hands itself to its PDFHelper), or null. */
    public final Object target;

    /**
     * Delegates to the two-argument constructor with a null target, for listeners that need no
     * owning screen.
     */
    public ClickListener2(int id) {
        this(null, id);
    }

    public ClickListener2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    private final void handleClick(final View view) {
    }

    // Each branch only reads a static field, which loads the activity class; nothing else happens.
    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                int flags = PDFReaderActivity.defaultFlags;
                return;
            }
            case 1: {
                int flags = NativeVideoPlayerActivity.defaultFlags;
                return;
            }
            case 2: {
                int flags = YoutubeVideoListActivity.defaultFlags;
                return;
            }
            case 3: {
                int flags = GalteDorPlayerActivity.defaultFlags;
                return;
            }
            case 4: {
                int flags = SolutionModuleActivity.defaultFlags;
                return;
            }
            case 5: {
                int flags = TestModuleActivity.defaultFlags;
                return;
            }
            case 6: {
                int flags = ZenraNixSolutionActivity.defaultFlags;
                return;
            }
            case 7: {
                int flags = EdgeIntermediateActivity.defaultFlags;
                return;
            }
            case 8: {
                int flags = StageNativeActivity.defaultFlags;
                return;
            }
            case 9: {
                int flags = StageWebInterfaceActivity.defaultFlags;
                return;
            }
            // Id 10 touches no activity class and just leaves the switch.
            case 10:
                break;
            // This case breaks where its neighbours return. Because the switch is the method's
            // last statement, both ways end onClick the same way.
            case 11: {
                int flags = PodCastListActivity.defaultFlags;
                break;
            }
            case 12: {
                int flags = QRScannerActivity.defaultFlags;
                return;
            }
            case 13: {
                int flags = AboutActivity.defaultFlags;
                return;
            }
            case 14: {
                int flags = SignUpActivity.defaultFlags;
                return;
            }
            // Catches every id outside 0 to 14, for example 15 or -3.
            default: {
                int flags = LoginActivity.defaultFlags;
                return;
            }
        }
    }
}
