/*
 * Per-child layout parameters for a CoordinatorLayout: anchor, gravity, keyline and inset-edge
 * settings, an optional DependentViewBehavior, and working fields such as tempRect and the blocked
 * flags. Every constructor starts from the same defaults; only the one taking a Context and
 * AttributeSet reads XML attributes, including a behavior class name it resolves, instantiates by
 * reflection and attaches. setBehavior keeps detach and attach calls in step with the field.
 */
package app.layout.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.Styleables;
import app.text.StringConcat;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class FabLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorId;
    public View anchorView;
    public int anchorGravity;
    public int gravity;
    public int keyline;
    public int insetEdge;
    public int dodgeInsetEdges;

    public DependentViewBehavior behavior;

    public boolean dodgeApplied;

    public final Rect tempRect;
    public boolean blockedHorizontal;
    public boolean blockedVertical;
    public boolean inLayout;
    public View dependencyView;
    public int offsetTop;
    public int offsetLeft;

    public FabLayoutParams() {
        // -2 is WRAP_CONTENT for width and height; keyline and anchorId default to -1, matching
        // the attribute defaults, and the rest to 0.
        super(-2, -2);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;

        this.dodgeInsetEdges = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    /**
     * Axis 0 reports blockedVertical and 1 blockedHorizontal; any other value returns false.
     */
    public final boolean isBlocked(int i) {
        if (i == 0) return this.blockedVertical;
        if (i != 1) return false;
        return this.blockedHorizontal;
    }

    /**
     * Setting the same instance again does nothing. Otherwise the old behavior gets onDetach
     * before being replaced and the new one gets attachToParams; passing null just detaches, yet
     * still marks behaviorSet true.
     */
    public final void setBehavior(DependentViewBehavior fabTransformationBehavior) {
        DependentViewBehavior current = this.behavior;
        if (current != fabTransformationBehavior) {
            if (current != null) {
                current.onDetach();
            }
            this.behavior = fabTransformationBehavior;
            this.behaviorSet = true;
            if (fabTransformationBehavior != null) {
                fabTransformationBehavior.attachToParams(this);
            }
        }
    }

    public boolean behaviorSet;

    public FabLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;

        this.dodgeInsetEdges = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
        // Attribute indices: 0 gravity, 1 anchor id, 2 anchor gravity, 3 behavior name, 4 inset
        // edge, 5 dodge edges, 6 keyline; missing ones keep the defaults above.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.childLayoutAttrs);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(5, 0);
        this.insetEdge = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        // behaviorSet records that the attribute was present, even when its value is empty and no
        // behavior results.
        this.behaviorSet = hasValue;
        if (hasValue) {
            String string = obtainStyledAttributes.getString(3);
            String str = CoordinatorLayout.i0;
            DependentViewBehavior inflated;
            if (TextUtils.isEmpty(string)) {
                inflated = null;
            } else {
                // A leading dot is relative to the app package; a bare name is relative to the widget package.
                if (string.startsWith(".")) {
                    // Package org.demo with value .Foo gives org.demo.Foo; a name already
                    // containing a dot, such as a.b.Foo, is left unchanged.
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorLayout.i0;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        string = widgetPackage + "." + string;
                    }
                }
                try {
                    // Behavior constructors are cached per thread by class name.
                    ThreadLocal constructorCache = CoordinatorLayout.k0;
                    Map map = (Map) constructorCache.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructorCache.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // The class is loaded without initialising it and must have a public
                        // constructor matching j0, which newInstance then calls with the context
                        // and attribute set.
                        constructor = Class.forName(string, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.j0);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    inflated = (DependentViewBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any lookup or construction failure, including a class that is not a
                    // DependentViewBehavior, ends here with the class name and cause.
                    throw new RuntimeException(StringConcat.concat("Could not inflate Behavior subclass ", string), e);
                }
            }
            this.behavior = inflated;
        }
        // The typed array is recycled first; attachToParams runs only when a behavior was created.
        obtainStyledAttributes.recycle();
        DependentViewBehavior current = this.behavior;
        if (current != null) {
            current.attachToParams(this);
        }
    }

    /**
     * Only size and margins come from the source via the superclass; its anchor, gravity, behavior
     * and other fields are reset to defaults.
     */
    public FabLayoutParams(FabLayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;

        this.dodgeInsetEdges = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    /**
     * As with the copy constructor, only superclass fields come from the argument.
     */
    public FabLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;

        this.dodgeInsetEdges = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }

    public FabLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;

        this.dodgeInsetEdges = 0;
        this.insetEdge = 0;
        this.tempRect = new Rect();
    }
}
