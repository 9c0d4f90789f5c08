/*
 * Checks that RequestFactory builds each request for its own URL when two threads build requests
 * at the same time. Two tasks each build 20000 requests from PostParams for one fixed URL. Each
 * task returns the first URL that comes out different, or its own URL if none does. Each future is
 * then expected to give back its own URL.
 */
package net.rentarex;

import static org.junit.Assert.assertEquals;

import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The asset info is asked for on the heartbeat timer's thread while other threads ask for
// other things (the copy-trade leader status); each request goes out to its own address.
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    private static Callable<String> builds(String url) {
        return () -> {
            // Many rounds make it likely that the two threads' builds overlap; a single build each
            // would rarely interleave.
            for (int i = 0; i < 20000; i++) {
                PostParamsBuilder builder = new PostParamsBuilder();
                builder.params = new HashMap<>();
                builder.files = new HashMap<>();
                builder.url = url;
                String sent = RequestFactory.create(new PostParams(builder)).url().toString();
                // Stops at the first wrong address, so the failure message shows the one that got
                // in.
                if (!sent.equals(url)) return sent;
            }
            return url;
        };
    }

    @Test
    public void requestsBuiltOnTwoThreadsAtOnceKeepTheirOwnAddress() throws Exception {
        String assets = "http://127.0.0.1/mapi/asset/info";
        String leader = "http://127.0.0.1/rest/mapi/v1/copy-trade/leader/is-leader";
        // Two pool threads, so both tasks run at once.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        Future<String> first = threads.submit(builds(assets));
        Future<String> second = threads.submit(builds(leader));
        assertEquals(assets, first.get());
        assertEquals(leader, second.get());
        threads.shutdown();
    }
}
