/*
 * Callback that receives detection results wrapped in a Task.
 */
package vision.camera;

import androidx.annotation.RecentlyNonNull;

import tasks.Task;

public interface DetectionTaskCallback<ResultT> {
    void onResult(@RecentlyNonNull Task<ResultT> task);
}
