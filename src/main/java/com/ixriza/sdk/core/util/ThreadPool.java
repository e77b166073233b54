/*
 * Creates shared and per-caller thread pools sized from the device's CPU count and process limit.
 * At class load, CORE_NUM is read from the CPU files under /sys, and THREAD_LIMIT comes from
 * running "ulimit -a". ioScheduler and newLimitedCachedThreadPool cap their threads with
 * maxPoolSize, which combines both values, while computationScheduler uses one thread per core.
 * The two shared schedulers are built lazily, once, under the class lock. Every pool names its
 * threads through DefaultFactory.
 */
package com.ixriza.sdk.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {

    // Declared before CORE_NUM so it is initialized when the core count is computed.
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if(!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    private static final int CORE_NUM = getNumberOfCPUCores();

    /**
     * Fixed at class load, so loading this class runs "ulimit -a". It is -1 when the limit could
     * not be read.
     */
    private static final long THREAD_LIMIT = getMaxThreadsLimit();

    public static final int DEVICEINFO_UNKNOWN = -1;

    /**
     * Volatile, so the double-checked locking in the getters publishes fully built executors.
     */
    private static volatile ExecutorService IO;
    private static volatile ExecutorService COMPUTATION;

    /**
     * Shared by every DefaultFactory, so each factory gets a distinct pool number in its name
     * prefix.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    /**
     * Used only by newNamedThread. DefaultFactory declares its own counter with this name, which
     * shadows this one.
     */
    private static final AtomicInteger threadNumber = new AtomicInteger(1);

    /**
     * Names threads "<name>-<pool>-thread-<n>", for example IxrizaBase-io-3-thread-1 for the first
     * thread of the third factory created.
     */
    private static class DefaultFactory implements ThreadFactory {

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        public DefaultFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed; otherwise they join
            // the group of the thread constructing the factory.
            group = (s != null)? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = name +"-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement());
            return t;
        }
    }

    /**
     * Parses only the first line as a CPU range. Any IOException, including a missing file, yields
     * DEVICEINFO_UNKNOWN.
     */
    private static int getCoresFromFileInfo(String fileLocation) {
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String fileContents = buf.readLine();
            buf.close();
            return getCoresFromFileString(fileContents);
        } catch (IOException e) {
            return DEVICEINFO_UNKNOWN;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * The whole string must be "0-N", and the result is N+1, so "0-7" gives 8. Null, a single
     * index like "0", or a list like "0-3,5" gives DEVICEINFO_UNKNOWN.
     */
    static int getCoresFromFileString(String str) {
        if (str == null || !str.matches("0-[\\d]+$")) {
            return DEVICEINFO_UNKNOWN;
        }
        return Integer.valueOf(str.substring(2)) + 1;
    }

    private static int getCoresFromCPUFileList() {
        // If listFiles returns null, this dereference throws NullPointerException, which
        // getNumberOfCPUCores catches.
        return new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
    }

    /**
     * Gets the max process limits available on this device.
     * max processes could be created by the user.
     * This is done by running "ulimit -a" and reading the line starting with "-u".
     * <P></P>
     * @return number of max processes, or -1 if failed to get result
     */
    public static long getMaxProcessesLimits() {
        long mUlimit = -1;
        InputStream is = null;
        try {
            is = Runtime.getRuntime().exec(new String[] {"ulimit", "-a"}).getInputStream();
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String line = buf.readLine();
            while (line != null) {
                // Uses the first line starting with "-u" and parses the trimmed text after its
                // first colon, so "-u: 4096" gives 4096. With no such line, the result stays -1.
                if (line.startsWith("-u")) {
                    String[] lines = line.split(":");
                    if(lines != null && lines.length > 1) {
                        mUlimit = Long.parseLong(lines[1].trim());
                    }
                    break;
                }
                line = buf.readLine();
            }
            buf.close();

        } catch (Exception ex) {
            // Any failure, such as the process not starting or a non-numeric value, returns -1.
            return -1;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return mUlimit;
    }
    
    public static long getMaxThreadsLimit() {
    	long maxProcessesLimits = getMaxProcessesLimits();
    	if(maxProcessesLimits == -1) {
    		return -1;
    	} else {
    		// For example, 4096 processes give 8192; -1 is passed through unchanged.
    		return maxProcessesLimits * 2L;
    	}
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     * @return The number of cores
     */
    public static int getNumberOfCPUCores() {
        int cores;

        // Tries the possible-CPU range, then the present-CPU range, then counts cpu entries.
        // availableProcessors is used only when this probing throws SecurityException or
        // NullPointerException.
        try {
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == DEVICEINFO_UNKNOWN) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }
            if (cores == DEVICEINFO_UNKNOWN) {
                cores = getCoresFromCPUFileList();
            }
        } catch (SecurityException e) {
            cores = Runtime.getRuntime().availableProcessors();
        } catch (NullPointerException e) {
            cores = Runtime.getRuntime().availableProcessors();
        }

        return cores;
    }

    /**
     * A scheduler api for I/O bound jobs
     *
     * @return io scheduler
     */
    public static ExecutorService ioScheduler() {
        if (IO == null) {
            synchronized (ThreadPool.class) {
                if (IO == null) {
                    int maxPoolSize = maxPoolSize();
                    // With no core threads and a SynchronousQueue, each task goes to an idle
                    // thread or to a new one, up to maxPoolSize. Idle threads exit after 60 s, and
                    // tasks arriving at the cap are silently dropped.
                    IO = new ThreadPoolExecutor(0, maxPoolSize,
                            60L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DefaultFactory("IxrizaBase-io"),
                            new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
        return IO;
    }

    private static int maxPoolSize() {
        // Takes the larger of four threads per core and three quarters of THREAD_LIMIT. With 8
        // cores and THREAD_LIMIT -1 this is max(32, 0) = 32; with THREAD_LIMIT 8192 it is 6144.
        return (int) Math.max(CORE_NUM << 2, (long) (THREAD_LIMIT * 0.75));
    }

    public static ExecutorService newCustomExecutor(int corePoolSize,
                                                                        int maximumPoolSize,
                                                                        long keepAliveTime,
                                                                        TimeUnit unit,
                                                                        BlockingQueue<Runnable> workQueue,
                                                                        String poolBizName,
                                                                        RejectedExecutionHandler handler) {
        // A null handler falls back to DiscardPolicy, so rejected tasks vanish without an
        // exception.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, unit,
                workQueue,
                new DefaultFactory(poolBizName), (handler == null ? new ThreadPoolExecutor.DiscardPolicy() : handler));
    }

    public static ExecutorService newFixedThreadPool(String poolBizName, int nThreads) {
        // The queue is unbounded, so when all nThreads are busy, tasks wait instead of being
        // rejected. nThreads must be positive, or the constructor throws IllegalArgumentException.
        return new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new DefaultFactory(poolBizName));
    }

    public static Thread newNamedThread(String threadName, Runnable runnable) {
        // Returns an unstarted thread whose suffix comes from the class-wide counter, for example
        // worker-1, then worker-2.
        return new Thread(runnable, threadName + "-" + threadNumber.getAndIncrement());
    }

    /**
     * A scheduler api for CPU bound jobs
     *
     * @return computation scheduler
     */
    public static ExecutorService computationScheduler() {
        if (COMPUTATION == null) {
            synchronized (ThreadPool.class) {
                if (COMPUTATION == null) {
                    // CORE_NUM threads with an unbounded queue, so tasks beyond the core count
                    // wait their turn.
                    COMPUTATION = new ThreadPoolExecutor(CORE_NUM, CORE_NUM,
                            0L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new DefaultFactory("IxrizaBase-computation"));
                }
            }
        }
        return COMPUTATION;
    }

    public static ExecutorService newUnlimitedCachedThreadPool(String poolBizName) {
        // Has no thread cap: each task that finds no idle thread gets a new one.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new DefaultFactory(poolBizName));
    }

    public static ExecutorService newLimitedCachedThreadPool(String poolBizName, RejectedExecutionHandler handler) {
        // Same shape as ioScheduler, but a new executor is built on each call.
        return new ThreadPoolExecutor(0, maxPoolSize(),
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new DefaultFactory(poolBizName),
                handler == null ? new ThreadPoolExecutor.DiscardPolicy() : handler);
    }

    public static ExecutorService newInfrequentlyExecutor(String executorBizName) {
        // With zero core threads and an unbounded queue, tasks are queued, and one worker starts
        // only when none is running. Tasks therefore run one at a time, and the worker exits after
        // 10 idle seconds.
        return new ThreadPoolExecutor(0, 1,
                10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new DefaultFactory(executorBizName));
    }

    public static ExecutorService newSingleThreadExecutor(String executorBizName) {
        // One core thread stays alive and runs queued tasks in submission order.
        return new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new DefaultFactory(executorBizName));
    }
}
