// Stand-in for the futures library's listenable future, which cannot be had here.
package w3;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2 extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
