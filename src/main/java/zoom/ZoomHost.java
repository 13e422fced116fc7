package zoom;

/** A zoomable view pinched through ScaleHandler (kinds other than 0): it zooms at the focus point. */
public class ZoomHost {
    /** Zooms the content by a scale factor about a focus point in view coordinates. */
    public interface ZoomController {
        void zoomAt(float scaleFactor, float focusX, float focusY);
    }

    public final ZoomController zoomController;

    public ZoomHost(ZoomController zoomController) {
        this.zoomController = zoomController;
    }
}
