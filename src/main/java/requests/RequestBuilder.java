/*
 * Combines Source and Buildable and requires build to return a BuildResult.
 */
package requests;

import model.BuildResult;
import model.Source;

import api.Buildable;

public interface RequestBuilder extends Source, Buildable {
   BuildResult build();
}
