/*
 * Implemented by types that supply an ActivityResultRegistry on request.
 */
package activity.result;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
