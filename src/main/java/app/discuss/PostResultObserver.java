/*
 * Observes Resource values for the post editor and forwards each outcome. A Success with data goes
 * to the editor's handler and a DataError shows an error. Any other Resource state, and any null
 * value, is ignored. Mode 0 expects a BasePostDiscussResponse and passes on its inner result;
 * every other mode expects a StringResponse and passes on its string value.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BasePostDiscussResponse;
import in.quaralix.prep.data.dto.discuss.StringResponse;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostResultObserver implements Observer {
    public final int mode;
    public final CreatePostBase base;

    public PostResultObserver(CreatePostBase CreatePostBase, int i) {
        this.mode = i;
        this.base = CreatePostBase;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        CreatePostBase base = this.base;
        switch (this.mode) {
            case 0:
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        // The data and its inner result are checked for null before handling, but
                        // the wrapper returned by getBasePostResponse is not. A null wrapper would
                        // therefore throw NullPointerException.
                        if (resource.getData() != null && ((BasePostDiscussResponse) resource.getData())
                                .getBasePostResponse().getResult() != null) {
                            base.handlePostResult(((BasePostDiscussResponse) resource.getData()).getBasePostResponse().getResult());
                        }
                    } else if (resource instanceof Resource.DataError) {
                        base.showError();
                    }
                }
                return;
            // Mode 1 and the default branch do exactly the same work.
            case 1:
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        if (resource.getData() != null) {
                            // The data must be a StringResponse, or the cast throws
                            // ClassCastException. A null string value is still forwarded.
                            base.handleStringResponse(((StringResponse) resource.getData()).getStringvalue());
                        }
                    } else if (resource instanceof Resource.DataError) {
                        base.showError();
                    }
                }
                return;
            default:
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        if (resource.getData() != null) {
                            base.handleStringResponse(((StringResponse) resource.getData()).getStringvalue());
                        }
                    } else if (resource instanceof Resource.DataError) {
                        base.showError();
                    }
                }
                return;
        }
    }
}
