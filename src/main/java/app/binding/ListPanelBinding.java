package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the skill-course list panel: four images, the panel's container, its vertical list
 * and four texts.
 */
public final class ListPanelBinding implements ViewBinding {

    public final RelativeLayout root;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;

    public ListPanelBinding(RelativeLayout root, AppCompatImageView firstImage,
                            AppCompatImageView secondImage, AppCompatImageView thirdImage,
                            AppCompatImageView fourthImage, RelativeLayout container,
                            RecyclerView recyclerView, AppCompatTextView firstText,
                            AppCompatTextView secondText, AppCompatTextView thirdText,
                            AppCompatTextView fourthText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The skill-course card (AnalyticsAdapter type 27) reads the views under these names: the
    // course image and its three qualifier icons, the three qualifier titles and the course title,
    // the pointers list and the tappable container.
    public AppCompatImageView getCourseImage() { return firstImage; }
    public AppCompatImageView getQualifier1Icon() { return secondImage; }
    public AppCompatImageView getQualifier2Icon() { return thirdImage; }
    public AppCompatImageView getQualifier3Icon() { return fourthImage; }
    public AppCompatTextView getQualifier1Title() { return firstText; }
    public AppCompatTextView getQualifier2Title() { return secondText; }
    public AppCompatTextView getQualifier3Title() { return thirdText; }
    public AppCompatTextView getTitle() { return fourthText; }
    public RecyclerView getPointersList() { return recyclerView; }
    public RelativeLayout getCourseContainer() { return container; }
}
