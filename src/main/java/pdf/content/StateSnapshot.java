/*
 * Saved drawing state whose clone copies the graphics and path states, shares the items list, and
 * clears pending.
 */
package pdf.content;

import java.util.List;

import com.tom_roush.pdfbox.pdmodel.graphics.state.PDGraphicsState;

import com.tom_roush.pdfbox.cos.COSBase;

public final class StateSnapshot implements Cloneable {
    public GraphicsParams graphicsState;
    public List items;
    public PDGraphicsState pathState;
    public boolean pending;
    public COSBase parent;

    public StateSnapshot() {
    }

    @Override
    public final StateSnapshot clone() {
        try {
            StateSnapshot o = (StateSnapshot) super.clone();
            // Both states must be non-null. Each is cloned, so reassigning fields on the copy's
            // states leaves this snapshot's states unchanged, while the items list stays shared.
            o.graphicsState = this.graphicsState.clone();
            o.pathState = this.pathState.clone();
            o.items = this.items;
            o.pending = false;
            return o;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
