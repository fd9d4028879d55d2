/*
 * Downloads a URL into a local file on whatever thread runs it, resuming from the file's current
 * length, and reports each step to an IUpdateDownLoadListener. run() calls makeRequest, which
 * first asks the server for the total length with a plain GET, then requests the rest with a Range
 * header and writes it through a RandomAccessFile at the resume offset. Every event goes through
 * the inner DownloadResponseHandler, which posts messages to a Handler on the main looper, so
 * listener callbacks run on the main thread. Sending start, finish or failure also sets the shared
 * isDownloading flag, and oldProgress carries the progress throttle across messages.
 */
package com.rallabex.wmenggame.service.download_four;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDownloadRequest implements Runnable {
    private static final String TAG = "UpdateDownloadRequest@@";
    private String mDownloadUrl;
    private String mLocalFilePath;
    private DownloadResponseHandler mHandler;
    /**
     * Set true by sendStartMsg and false by sendFinishMsg and sendFailureMsg, on the thread that
     * sends the message.
     */
    private boolean isDownloading = false;
    private IUpdateDownLoadListener mIUpdateDownLoadListener;
    private long currentLength;
    /**
     * Last progress value forwarded to the listener, starting at 0; only handleProgressChangedMsg
     * on the main thread updates it.
     */
    private int oldProgress = 0;

    public UpdateDownloadRequest(String urlString, String filePath, IUpdateDownLoadListener iUpdateDownLoadListener) {
        this.mDownloadUrl = urlString;
        this.mLocalFilePath = filePath;
        this.mIUpdateDownLoadListener = iUpdateDownLoadListener;
        this.mHandler = new DownloadResponseHandler();

    }

    @Override
    public void run() {
        // Failures that escape makeRequest are mapped to a failure code and delivered like any
        // other failure.
        try {
            makeRequest();
        } catch (IOException e) {
            mHandler.sendFailureMsg(FailureCode.IOERROR);
        } catch (InterruptedException e) {
            mHandler.sendFailureMsg(FailureCode.INTERRUPTED);
        }
    }

    /**
     * 断点续传下载：从本地文件已有的长度处继续请求并写入文件。
     */
    private void makeRequest() throws IOException, InterruptedException {
        // If the thread is already interrupted, nothing is requested and no message at all is
        // sent.
        if (!Thread.currentThread().isInterrupted()) {
            InputStream inputStream = null;
            RandomAccessFile saveFile = null;
            // Start is announced before any network work, so the listener gets onStarted even when
            // the length query later fails.
            mHandler.sendStartMsg();
            long currentstart = 0;
            try {
                File file = new File(mLocalFilePath);
                if (file.exists()) {
                    // The bytes already on disk set the resume offset; for example, 40,000
                    // existing bytes lead to a request for bytes=40000- below.
                    currentstart = file.length();
                }
                long contentLength = getContentLength(mDownloadUrl);
                // getContentLength returns 0 for an unsuccessful response, so this ends the
                // download with JSONERROR before any data is requested.
                if (contentLength == 0) {
                    mHandler.sendFailureMsg(FailureCode.JSONERROR);
                    return;
                }
                // A local file that already has the full length counts as finished without a
                // second request.
                if (contentLength == currentstart) {
                    mHandler.sendFinishMsg();
                    return;
                }
                Response response = null;
                OkHttpClient client = new OkHttpClient();
                // HTTP header names are case-insensitive, so this is an ordinary Range request for
                // everything from the resume offset to the end.
                Request request = new Request.Builder()
                        .addHeader("RANGE", "bytes=" + currentstart + "-")
                        .url(mDownloadUrl)
                        .build();
                response = client.newCall(request).execute();
                // A non-2xx reply is closed and reported as IOERROR without touching the file.
                if (response != null && !response.isSuccessful()) {
                    response.close();
                    mHandler.sendFailureMsg(FailureCode.IOERROR);
                    return;
                }
                // A server that ignores the range sends the whole file, which is written from the start.
                if (response != null && response.code() != 206) {
                    currentstart = 0;
                }
                if (response != null) {
                    inputStream = response.body().byteStream();

                    // Mode "rw" creates the file if it is absent; the seek makes writes continue
                    // at the resume offset, or at 0 after a full-file reply.
                    saveFile = new RandomAccessFile(file, "rw");
                    saveFile.seek(currentstart);

                    byte[] buffer = new byte[1024];
                    int total = 0;
                    int len = 0;
                    int progress = 0;
                    // A progress message is sent after every chunk of up to 1024 bytes; throttling
                    // happens later in handleProgressChangedMsg.
                    while ((len = inputStream.read(buffer)) != -1) {
                        total = total + len;
                        saveFile.write(buffer, 0, len);
                        // Computed in long arithmetic because currentstart is long; for example
                        // 50,000 resumed plus 100,000 new bytes of 200,000 gives 150,000 * 100 /
                        // 200,000 = 75.
                        progress = (int) ((total + currentstart) * 100 / contentLength);
                        // Posted to the main looper, so listener progress callbacks run on the
                        // main thread.
                        mHandler.sendProgressChangedMsg(progress);

                    }
                }
                // Finish is sent only after the stream reaches its end and every chunk has been
                // written.
                response.body().close();
                mHandler.sendFinishMsg();
            } catch (Exception e) {
                mHandler.sendFailureMsg(FailureCode.IOERROR);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (saveFile != null) {
                        saveFile.close();
                    }
                } catch (Exception e) {
                    // A failure while closing is reported separately, after whatever finish or
                    // failure was already sent.
                    mHandler.sendFailureMsg(FailureCode.IOERROR);
                }
            }


        }


    }

    /**
     * Formats with exactly eleven decimal places, so 0.375f becomes "0.37500000000";
     * sendResponseMsg parses the text back to a float.
     */
    private String getTwoPointFloatStr(float value) {
        DecimalFormat fnum = new DecimalFormat("0.00000000000");
        String result = fnum.format(value);
        return result;
    }

    /**
     * 获取文件总长度，请求不成功时返回0
     */
    private long getContentLength(String url) throws IOException {
        // Only the declared body length is read from this GET; the response is closed without
        // consuming the body.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        long contentLength = 0;
        // Unsuccessful responses leave the length at 0.
        if (response != null && response.isSuccessful()) {
            contentLength = response.body().contentLength();
        }
        if (response != null) {
            response.close();
        }

        return contentLength;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Setting this false makes sendResponseMsg keep reading but discard the data; the loop in
     * makeRequest does not check the flag.
     */
    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    /**
     * Non-static, so it reads and writes the enclosing request's listener, URL, file path and
     * flags directly.
     */
    private class DownloadResponseHandler {
        /**
         * Message codes that handleSelfMessege switches on; NETWORKING_OFF has no case there, so
         * such a message would be ignored.
         */
        protected static final int SUCCESS_MSG = 291;
        protected static final int FAILURE_MSG = 292;
        protected static final int START_MSG = 293;
        protected static final int FINISH_MSG = 294;
        protected static final int NETWORKING_OFF = 295;
        protected static final int PROGRESS_CHANGED = 296;

        private Handler mHandler;
        /**
         * Byte count passed to onFinished; only sendResponseMsg changes it, resetting it to 0 and
         * adding each written chunk.
         */
        private float mCompleteSize = 0;
        private int mProgress = 0;

        public DownloadResponseHandler() {
            // Bound to the main looper, so handleMessage runs on the main thread whichever thread
            // sent the message.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleSelfMessege(msg);
                }
            };
        }

        protected void sendFinishMsg() {
            sendMsg(obtainMsg(FINISH_MSG, null));
            // The flag changes on the sending thread right after posting, not when the listener
            // callback runs.
            isDownloading = false;
        }

        protected void sendStartMsg() {
            sendMsg(obtainMsg(START_MSG, null));
            isDownloading = true;
        }

        protected void sendProgressChangedMsg(int mProgress) {
            sendMsg(obtainMsg(PROGRESS_CHANGED, new Object[]{mProgress}));
        }

        protected void sendFailureMsg(FailureCode failureCode) {
            sendMsg(obtainMsg(FAILURE_MSG, new Object[]{failureCode}));
            isDownloading = false;
        }

        /**
         * mHandler is assigned in the constructor, so messages are posted; the synchronous
         * fallback dispatches on the caller's thread.
         */
        private void sendMsg(Message msg) {
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            } else {
                handleSelfMessege(msg);
            }
        }

        //根据msg的标志取处理不同的情况
        protected Message obtainMsg(int responseMessage, Object response) {
            Message msg;
            if (mHandler != null) {
                msg = mHandler.obtainMessage(responseMessage, response);
            } else {
                msg = Message.obtain();
                msg.what = responseMessage;
                msg.obj = response;
            }
            return msg;
        }

        //处理消息信息
        protected void handleSelfMessege(Message msg) {
            Object[] response;
            switch (msg.what) {
                case SUCCESS_MSG:
                    onSuccess();
                    break;
                case PROGRESS_CHANGED:
                    response = (Object[]) msg.obj;
                    handleProgressChangedMsg((int) response[0]);
                    break;
                case FAILURE_MSG:
                    response = (Object[]) msg.obj;
                    onFailure((FailureCode) response[0]);
                    break;
                case START_MSG:
                    onStarted();
                    break;
                case FINISH_MSG:
                    onFinish();
                    break;
            }
        }


        public void onSuccess() {
            mIUpdateDownLoadListener.onSuccess();
        }

        public void handleProgressChangedMsg(int progress) {
            // A value of 100 is always forwarded; otherwise a value must exceed the last forwarded
            // one by more than 1, so from 0 the value 1 is dropped, 2 is sent, 3 is dropped and 4
            // is sent.
            if (progress == 100) {
                mIUpdateDownLoadListener.onProgressChanged(progress, mDownloadUrl);
            } else {
                if (progress - oldProgress > 1) {
                    oldProgress = progress;
                    mIUpdateDownLoadListener.onProgressChanged(progress, mDownloadUrl);
                }
            }

        }

        public void onStarted() {
            mIUpdateDownLoadListener.onStarted();
        }

        public void onFinish() {
            mIUpdateDownLoadListener.onFinished(mCompleteSize, mDownloadUrl);
        }

        public void onFailure(FailureCode failureCode) {
            mIUpdateDownLoadListener.onFailure(failureCode);
        }

        /**
         * Copies the stream into mLocalFilePath from byte 0 in "rwd" mode, which writes file
         * content synchronously to storage.
         */
        void sendResponseMsg(InputStream inputStream) {
            RandomAccessFile mRandomAccessFile = null;
            mCompleteSize = 0;
            try {
                int len = -1;
                int count = 0;
                byte[] buffer = new byte[1024];
                mRandomAccessFile = new RandomAccessFile(
                        mLocalFilePath, "rwd");

                while ((len = inputStream.read(buffer)) != -1) {
                    // 下载暂停时只读取不写入
                    if (isDownloading) {
                        mRandomAccessFile.write(buffer, 0, len);
                        // 统计数据字节数
                        mCompleteSize += len;
                        if (mCompleteSize < currentLength) {
                            // The ratio is rounded through the eleven-decimal string, then scaled
                            // and truncated; for example 3072 of 10240 bytes gives 0.3, then 30.
                            mProgress = (int) (Float.parseFloat(getTwoPointFloatStr(mCompleteSize / currentLength)) * 100);
                            // Progress is sent on the first chunk and every 30th after it; count
                            // only advances while the written size is below currentLength.
                            if (count % 30 == 0 && mProgress <= 100) {
                                sendProgressChangedMsg(mProgress);
                            }
                            count++;
                        }
                    }
                }
                // Finish is sent once the stream ends, even if some chunks were discarded while
                // isDownloading was false.
                sendFinishMsg();
            } catch (Exception e) {

                sendFailureMsg(FailureCode.IOERROR);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (mRandomAccessFile != null) {
                        mRandomAccessFile.close();
                    }
                } catch (Exception e) {

                    sendFailureMsg(FailureCode.IOERROR);
                }
            }
        }
    }

    /**
     * Of these codes, this class sends only IOERROR, JSONERROR and INTERRUPTED.
     */
    public enum FailureCode {
        UNKONNHOST, SOCKETERROR, SOCKETTIMEOUT, CONNECTTIMEOUT, IOERROR, HTTPRESPONSEERROR, JSONERROR, INTERRUPTED

    }
}
