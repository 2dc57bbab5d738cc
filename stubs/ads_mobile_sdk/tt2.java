// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as TaskCallback calls it.
package ads_mobile_sdk;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class tt2 {
    public void a(TaskCompletionSource source, Task task) {
    }
}
