/*
 * Holds the views of a ScrollView-rooted screen: a button, an image, a RecyclerView and two
 * AppCompatTextViews, each set once by the constructor. The class has no inflate or bind, so the
 * caller finds the views and passes them in. The getters return the same fields under other names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BrineRexBinding implements ViewBinding {
    public final ScrollView rootView;

    public final Button btnShowNative;

    public final ImageView imagew;

    public final RecyclerView lessonsListView;

    public final AppCompatTextView textView1;

    public final AppCompatTextView txtTitle;

    /**
     * The two AppCompatTextView parameters come as textView1 then txtTitle; passing them swapped
     * compiles and leaves getBannerText and getInstructionsTitle returning each other's view.
     */
    public BrineRexBinding(ScrollView scrollView, Button button, ImageView imageView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = scrollView;
        this.btnShowNative = button;
        this.imagew = imageView;
        this.lessonsListView = recyclerView;
        this.textView1 = appCompatTextView;
        this.txtTitle = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // The names the intro screen uses for its views.

    public ImageView getBannerImage() {
        return imagew;
    }

    public RecyclerView getInstructionsList() {
        return lessonsListView;
    }

    public AppCompatTextView getBannerText() {
        return textView1;
    }

    public AppCompatTextView getInstructionsTitle() {
        return txtTitle;
    }

    public Button getNextButton() {
        return btnShowNative;
    }
}
