/*
 * Runs one of four background jobs chosen by mode: looking up the current user's role in a room,
 * loading a room, loading a room's member list, or re-encoding a video at a smaller size before a
 * post is sent. onPreExecute prepares the posting screen for the video job, doInBackground does
 * the network or media work off the main thread, and onPostExecute casts the result back to the
 * type its branch produced and updates the screen held in target. The type of target must match
 * the mode: DeepActivity for 0, DialogueSharedRoomFragment for 1, GroupOwnerHolder for 2, and
 * ProviderRegistry2 for any other value. For the video job, roomId carries a quality level and
 * params carry the source and destination paths.
 */
package unnamed;

import unnamed.ClickListener2;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.compressvideo.VideoController;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.PleaseSignupActivity;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.UserRoomRole;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.groups.DialogueSharedRoomFragment;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.googlecode.mp4parser.util.Matrix;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomVideoTask extends BackgroundTask4 {
    /**
     * Receiver of the result. Each branch casts it to the type its mode expects without checking,
     * so a mismatched target throws ClassCastException.
     */
    public Object target;
    /**
     * 0 looks up the role, 1 fetches the room, and 2 loads the members; any other value runs video
     * compression.
     */
    public int mode;
    /**
     * Room id sent to the server in modes 0 to 2. The video branch reads it as the quality
     * selector instead.
     */
    public int roomId;

    /**
     * id is a room id in modes 0 to 2, or a quality value when mode selects the video job.
     */
    public RoomVideoTask(Object target,int id, int mode) {
        this.mode = mode;
        this.target=target;
        this.roomId=id;
    }

    /**
     * Mode 3 with a null target, so onPreExecute and onPostExecute skip their UI work and only the
     * compressed file is produced.
     */
    public RoomVideoTask() {
        mode = 3;
    }

    private final void prepare() {
    }

    @Override
    public void onPreExecute() {
        // Only mode 3 has setup work. Modes 0 and 2 fall through to default and do nothing here.
        switch (mode) {
            case 1:
                break;
            case 3:
                if (this.target != null) {
                    // The posting activity is reached through the registry's owner field. The
                    // button is relabelled and disabled so another post cannot start while the
                    // video is being compressed.
                    NewPostActivity ctx=(NewPostActivity)((ProviderRegistry2) this.target).owner;

                    ctx.postButton.setText(ctx.getResources().getString(R.string.waiting));

                    // A failed colour lookup is swallowed so that the button is still disabled.
                    try {
                        ctx.postButton.setTextColor(ctx.getResources().getColor(R.color.tempo_gray3));
                    } catch (Exception ignored) {}

                    ctx.postButton.setClickable(false);

                    // The dialog is made non-cancelable but is not shown here. The video case of
                    // onPostExecute dismisses it.
                    ctx.uploadDialog = new ProgressDialog(ctx);
                    ctx.uploadDialog.setCancelable(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 1:

                // Yields a Group or null; onPostExecute treats null as a network error.
                return RoomApi.getRoomById(roomId);

            case 0:
                DeepActivity activity = (DeepActivity) this.target;
                // Starts as NON, so any failure below, such as a missing user or a failed request,
                // leads to the non-member screens.
                UserRoomRole result = UserRoomRole.NON;

                String url = UrlBuilder.buildUrl("https", "api.example", "data/gen03/v14/members/getUserRole.php");

                // Stays empty if the current user cannot be loaded, and the request is then still
                // sent with an empty token.
                String privateKey = "";

                try {
                    privateKey = User.loadCurrentUser(activity).getPrivatekey();
                } catch (Exception e) { }

                JSONObject postData = new JSONObject();

                try {
                    postData.put("token", String.valueOf(privateKey));
                    postData.put("room", String.valueOf(roomId));
                } catch (JSONException e) { }

                try {
                    // An empty reply keeps NON, exactly "member" gives MEMBER, and any other
                    // non-empty text is treated as ADMIN. A null reply throws on isEmpty, is
                    // caught, and leaves NON.
                    String response = ServerApi.postServerData(url, postData, Boolean.TRUE, 20);

                    if (!response.isEmpty()) {
                        if (response.equals("member"))
                            result = UserRoomRole.MEMBER;
                        else
                            result = UserRoomRole.ADMIN;
                    }
                } catch (Exception  e) {
                    e.printStackTrace();
                }
                return result;
            case 2:

                // The holder's context is used only to load the current user's token.
                Context context = ((GroupOwnerHolder) this.target).context;

                // Never null. On failure it is returned empty or holding the users parsed before
                // the error, and onPostExecute calls isEmpty on it without a null check.
                List<User> users = new ArrayList<>();

                String finalUrl = UrlBuilder.buildUrl("https", "api.example", "data/gen03/v13/members/getRoomDemoMembers.php");

                String gotToken = "";

                try {
                    gotToken = User.loadCurrentUser(context).getPrivatekey();
                } catch (Exception e) { }

                JSONObject roomMembersPostData = new JSONObject();

                try {
                    roomMembersPostData.put("token", String.valueOf(gotToken));
                    roomMembersPostData.put("room", String.valueOf(roomId));
                } catch (JSONException e) { }

                try {
                    String response = ServerApi.postServerData(finalUrl, roomMembersPostData, Boolean.TRUE, 20);

                    // The reply must be a JSON array of user objects. A parse error at any element
                    // stops the loop and keeps the users already added.
                    JSONArray everyArr = new JSONArray(response);

                    for (int j=0; j < everyArr.length(); j++) {
                        User user = BnAdUtils.parseUser(everyArr.getJSONObject(j));

                        users.add(user);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                return users;

            default:
                // params must be a String[] with the source path at index 0 and the destination
                // path at index 1.
                String filePath = ((String[])params)[0];
                String destinationPath = ((String[])params)[1];
                // The constructor's id argument doubles as the quality level for this job.
                int videoQuality=roomId;

                int pscale;
                // Lazy creation of the shared controller with a second check inside the lock, so
                // two tasks racing here cannot both create one. A new instance starts with
                // firstWrite set.
                VideoController videoController = VideoController.instance;
                if (videoController == null) {
                    synchronized (VideoController.class) {
                        videoController = VideoController.instance;
                        if (videoController == null) {
                            videoController = new VideoController();
                            videoController.firstWrite = true;
                            VideoController.instance = videoController;
                        }
                    }
                }
                videoController.path = filePath;

                // Metadata is read first so that the target size, rotation and duration are known
                // before any codec is created. The retriever is released even if setDataSource
                // throws; that exception then leaves doInBackground.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String originalWidthString, originalHeightString, rotationString, durationString;
                try {
                    retriever.setDataSource(videoController.path);
                    originalWidthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    originalHeightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                    durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) { }
                }

                // A missing metadata key yields null, and Integer.valueOf then throws
                // NumberFormatException, which ends the task.
                int originalWidth = Integer.valueOf(originalWidthString);
                int originalHeight = Integer.valueOf(originalHeightString);
                int rotationValue = Integer.valueOf(rotationString);

                // Converts milliseconds to microseconds, the same unit as presentationTimeUs,
                // which the progress calculation divides by it.
                long duration = Long.valueOf(durationString) * 1000;

                int resultWidth = 0;
                int resultHeight = 0;

                // Picks size and bitrate. For a 1920x1080 source, quality 3 gives 960x540 at
                // 480*270*10 = 1,296,000. Quality 2 gives 960x540 at 5,184,000. Any other value
                // gives 1280x720 at 1280*720*30 = 27,648,000.
                switch (videoQuality) {
                    case 3:
                        resultWidth = originalWidth / 2;
                        resultHeight = originalHeight / 2;
                        pscale = resultWidth / 2 * (resultHeight / 2) * 10;
                        break;
                    case 2:
                        resultWidth = originalWidth / 2;
                        resultHeight = originalHeight / 2;
                        pscale = resultWidth * resultHeight * 10;
                        break;
                    default:
                        resultWidth = originalWidth * 2 / 3;
                        resultHeight = originalHeight * 2 / 3;
                        pscale = resultWidth * resultHeight * 30;
                        break;
                }

                File cacheFile = new File(destinationPath);

                // For 90 and 270 degrees, the width and height are swapped so the encoder gets
                // upright frames; for example, 960x540 becomes 540x960. In all three cases the
                // rotation is reset to 0 before it is given to the movie, and 180 only resets it.
                if (rotationValue == 90) {
                    int temp = resultHeight;
                    resultHeight = resultWidth;
                    resultWidth = temp;
                    rotationValue = 0;
                } else if (rotationValue == 180) {
                    rotationValue = 0;
                } else if (rotationValue == 270) {
                    int temp = resultHeight;
                    resultHeight = resultWidth;
                    resultWidth = temp;
                    rotationValue = 0;
                }

                File inputFile = new File(videoController.path);
                if (!inputFile.canRead()) {
                    if (videoController.firstWrite) {
                        videoController.firstWrite = false;
                    }

                }


                // Set before encoding. The first successful sample write clears it, and it is also
                // cleared at the end.
                videoController.firstWrite = true;
                long time = System.currentTimeMillis();

                // Very small sources can scale to zero; for example, a width of 1 gives 1/2 = 0 or
                // 1*2/3 = 0. Encoding is then skipped, but the destination path is still returned.
                if (resultWidth != 0 && resultHeight != 0) {
                    MediaCodec encoder = null;

                    boolean error = false;

                    MediaCodec decoder = null;

                    Surface surface = null;
                    OutputSurface outputSurface = null;

                    MediaExtractor extractor = null;

                    InputSurface inputSurface = null;

                    // -5 means that no muxer track exists yet. Both the format-changed path and
                    // the codec-config path check it, so the track is added at most once.
                    int videoIndex = -5;

                    Mp4Muxer mediaMuxer = null;

                    try {
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                        // The container uses the identity matrix and the rotation computed above,
                        // and the muxer writes to cacheFile.
                        Mp4Movie movie = new Mp4Movie(26);
                        movie.matrix = Matrix.ROTATE_0;
                        movie.tracks = new ArrayList();
                        movie.cacheFile = cacheFile;
                        movie.setRotation(rotationValue);

                        mediaMuxer = new Mp4Muxer();
                        mediaMuxer.createMovie(movie);

                        extractor = new MediaExtractor();
                        extractor.setDataSource(inputFile.toString());

                        long videoTime = -1;

                        // Re-encodes only when the target size differs from the source; otherwise
                        // the video track is copied as it is.
                        if (resultWidth != originalWidth || resultHeight != originalHeight) {
                            int videoTrackIndex = -5;

                            videoTrackIndex = VideoController.findTrack(extractor, false);
                            int colorFormat;

                            // When no video track is found, no codec is created and the work goes
                            // on to the final readAndWriteTrack.
                            if (videoTrackIndex >= 0) {
                                try {
                                    MediaFormat outputFormat;

                                    String manufacturer = Build.MANUFACTURER.toLowerCase();

                                    colorFormat = 2130708361;
                                    Log.e("tmessages", "colorFormat = " + colorFormat);


                                    extractor.selectTrack(videoTrackIndex);
                                    extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                                    MediaFormat inputFormat = extractor.getTrackFormat(videoTrackIndex);
                                    // Output is AVC at the target size with pscale as the bitrate,
                                    // 25 frames per second, and a key frame every 10 seconds.
                                    outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, resultWidth, resultHeight);
                                    outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                                    outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, pscale);
                                    outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
                                    outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);


                                    // The encoder's input surface must be created after configure
                                    // and before start. It is made current so that the GL drawing
                                    // for each decoded frame goes into it.
                                    encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                                    encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                                    inputSurface = new InputSurface(encoder.createInputSurface());
                                    inputSurface.makeCurrent();
                                    encoder.start();

                                    decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                                    // The decoder renders into OutputSurface's Surface. Frames
                                    // then travel from the decoder to the surface texture, through
                                    // drawImage, and into the encoder's input surface.
                                    outputSurface = new OutputSurface();
                                    surface = outputSurface.surface;
                                    decoder.configure(inputFormat, surface, null, 0);
                                    decoder.start();

                                    final int TIMEOUT_USEC = 2500;

                                    boolean outputDone = false;
                                    boolean inputDone = false;


                                    // Each pass feeds at most one sample to the decoder, then
                                    // drains both codecs until neither has output ready. The loop
                                    // ends when the encoder emits end of stream.
                                    while (!outputDone) {
                                        if (!inputDone) {
                                            boolean eof = false;
                                            final long WAIT_TIME_US = 2500L;
                                            // Only the video track is selected here, so the index
                                            // is that track or -1 once the data runs out.
                                            int index = extractor.getSampleTrackIndex();
                                            if (index == videoTrackIndex) {

                                                int inputBufIndex = decoder.dequeueInputBuffer(WAIT_TIME_US);
                                                if (inputBufIndex >= 0) {

                                                    ByteBuffer inputBuf = decoder.getInputBuffer(inputBufIndex);
                                                    final int chunkSize = extractor.readSampleData(inputBuf, 0);
                                                    // A negative size means there is no more data, so an
                                                    // empty buffer flagged end of stream is queued
                                                    // instead.
                                                    if (chunkSize < 0) {

                                                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                                        inputDone = true;
                                                    } else {

                                                        // The sample time goes with the data and comes back
                                                        // as presentationTimeUs on the decoded frame.
                                                        decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, extractor.getSampleTime(), 0);
                                                        extractor.advance();
                                                    }
                                                }
                                            } else if (index == -1) {
                                                eof = true;

                                            }

                                            // If no input buffer is free, inputDone stays false
                                            // and the end-of-stream marker is retried on the next
                                            // pass.
                                            if (eof) {

                                                int inputBufIndex = decoder.dequeueInputBuffer(WAIT_TIME_US);
                                                if (inputBufIndex >= 0) {
                                                    decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                                    inputDone = true;

                                                }
                                            }
                                        }
                                        boolean decoderOutputAvailable = true;
                                        boolean encoderOutputAvailable = true;


                                        // The encoder is drained first. The continue statements
                                        // below skip the decoder until the encoder reports
                                        // try-again-later, so encoded output is collected before
                                        // more frames are pushed in.
                                        while (decoderOutputAvailable || encoderOutputAvailable) {


                                            int encoderStatus = encoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
                                            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {

                                                encoderOutputAvailable = false;
                                            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                                continue;
                                            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                                                MediaFormat newFormat = encoder.getOutputFormat();
                                                // Adds the track from the reported format unless a
                                                // codec-config buffer already added it.
                                                if (videoIndex == -5) {
                                                    videoIndex = mediaMuxer.addTrack(newFormat, false);
                                                }


                                                continue;
                                            } else if (encoderStatus < 0) {
                                                throw new RuntimeException("unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                                            } else { // encoderStatus >= 0

                                                ByteBuffer encodedData = null;

                                                encodedData = encoder.getOutputBuffer(encoderStatus);
                                                if (encodedData == null) {

                                                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                                                }


                                                // Buffers of 0 or 1 bytes are not written, but they
                                                // are still released and checked for end of stream.
                                                if (info.size > 1) {

                                                    // A codec-config buffer holds parameter sets rather
                                                    // than a picture. It is only used to build the track
                                                    // format while no track exists.
                                                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                                        if (videoIndex == -5) {
                                                            byte[] csd = new byte[info.size];
                                                            encodedData.limit(info.offset + info.size);
                                                            encodedData.position(info.offset);
                                                            encodedData.get(csd);
                                                            ByteBuffer sps = null;
                                                            ByteBuffer pps = null;
                                                            // Scans backwards for the last 00 00 00 01. For
                                                            // example, with info.size 30 and the 01 byte at pos
                                                            // 20, bytes 0 to 16 (17 bytes) become csd-0 and
                                                            // bytes 17 to 29 (13 bytes) become csd-1.
                                                            int pos = info.size - 1;


                                                            // Split the codec config at the last 00 00 00 01 start code into SPS and PPS
                                                            while (pos >= 0 && pos > 3) {
                                                                if (csd[pos] == 1 && csd[pos - 1] == 0 && csd[pos - 2] == 0 && csd[pos - 3] == 0) {
                                                                    sps = ByteBuffer.allocate(pos - 3);
                                                                    pps = ByteBuffer.allocate(info.size - (pos - 3));

                                                                    sps.put(csd, 0, pos - 3).position(0);
                                                                    pps.put(csd, pos - 3, info.size - (pos - 3)).position(0);

                                                                    break;
                                                                }
                                                                pos--;

                                                            }

                                                            MediaFormat csdFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, resultWidth, resultHeight);

                                                            // If no start code is found after index 3, the track
                                                            // is added without csd entries.
                                                            if (sps != null && pps != null) {
                                                                csdFormat.setByteBuffer("csd-0", sps);
                                                                csdFormat.setByteBuffer("csd-1", pps);
                                                            }
                                                            videoIndex = mediaMuxer.addTrack(csdFormat, false);

                                                        }
                                                    } else {
                                                        // A successful write clears firstWrite the first
                                                        // time it happens.
                                                        boolean writed = mediaMuxer.writeSampleData(videoIndex, encodedData, info, false);
                                                        if (writed) {
                                                            if (videoController.firstWrite) {
                                                                videoController.firstWrite = false;
                                                            }
                                                        }

                                                    }

                                                }

                                                // End of stream from the encoder ends the outer loop
                                                // once this drain finishes.
                                                outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                                                encoder.releaseOutputBuffer(encoderStatus, false);
                                            }
                                            if (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER) {
                                                continue;
                                            }

                                            int decoderStatus = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
                                            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                                decoderOutputAvailable = false;

                                            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                                continue;
                                            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                                MediaFormat newFormat = decoder.getOutputFormat();

                                                Log.e("tmessages", "newFormat = " + newFormat);


                                            } else if (decoderStatus < 0) {
                                                throw new RuntimeException("unexpected result from decoder.dequeueOutputBuffer: " + decoderStatus);
                                            } else { // decoderStatus >= 0

                                                // Empty buffers are released without rendering, so
                                                // no image is awaited for them.
                                                boolean doRender = (info.size != 0);


                                                // Releasing with render set to true sends the frame
                                                // to the output surface, which awaitNewImage then
                                                // waits for.
                                                decoder.releaseOutputBuffer(decoderStatus, doRender);

                                                if (doRender) {
                                                    boolean errorWait = false;

                                                    // If waiting fails, the frame is skipped: it is
                                                    // neither drawn nor passed to the encoder.
                                                    try {
                                                        outputSurface.awaitNewImage();
                                                    } catch (Exception e) {
                                                        errorWait = true;
                                                        Log.e("tmessages", e.getMessage());
                                                    }


                                                    if (!errorWait) {
                                                        outputSurface.drawImage();


                                                        // Converts microseconds to nanoseconds; for example,
                                                        // 40,000 us becomes 40,000,000 ns. The timestamp is
                                                        // attached before the swap so that the encoded frame
                                                        // keeps its source timing.
                                                        EGLExt.eglPresentationTimeANDROID((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface, info.presentationTimeUs * 1000);


                                                        // Gives a percentage of the source duration; for
                                                        // example, 5,000,000 us of 10,000,000 us gives 50.
                                                        float progress = ((float) info.presentationTimeUs / (float) duration) * 100;

                                                        Float[] index2 = new Float[]{progress};

                                                        // Progress goes to the main thread through the
                                                        // shared handler as a one-element Float array, and
                                                        // stops once the task is cancelled.
                                                        if (!cancelled.get())
                                                            BackgroundTask4.mainHandler.post(new DispatchRunnable2(18, this, index2));


                                                        // The swap hands the drawn frame to the encoder.
                                                        EGL14.eglSwapBuffers((EGLDisplay) inputSurface.eglDisplay, (EGLSurface) inputSurface.eglSurface);
                                                    }
                                                }

                                                // Once the decoder is finished,
                                                // signalEndOfInputStream tells the surface-fed
                                                // encoder that no frames remain. This makes it emit
                                                // end of stream, which ends the outer loop.
                                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                                    decoderOutputAvailable = false;
                                                    Log.e("tmessages", "decoder stream end");
                                                    encoder.signalEndOfInputStream();

                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any codec failure sets error, which skips the final
                                    // readAndWriteTrack. The cleanup below still runs.
                                    Log.e("tmessages", e.getMessage());
                                    error = true;
                                }

                                // The track is unselected before the codecs and surfaces are torn
                                // down, leaving the extractor free for the later readAndWriteTrack
                                // call.
                                extractor.unselectTrack(videoTrackIndex);
                                if (outputSurface != null) {
                                    outputSurface.surface.release();
                                    outputSurface.textureRender = null;
                                    outputSurface.surface = null;
                                    outputSurface.surfaceTexture = null;
                                }
                                if (inputSurface != null) {
                                    inputSurface.release();
                                }
                                if (decoder != null) {
                                    decoder.stop();
                                    decoder.release();
                                }
                                if (encoder != null) {
                                    encoder.stop();
                                    encoder.release();
                                }
                            }
                        } else {
                            // The unscaled path copies the video track through readAndWriteTrack.
                            // A result of -1 leaves videoTime at -1 for the next call.
                            long copiedTime = VideoController.readAndWriteTrack(extractor, mediaMuxer, info, -1L, false);
                            if (copiedTime != -1) {
                                videoTime = copiedTime;
                            }
                        }
                        if (!error) {
                            // The second pass gets the time from the copy above, or -1 after
                            // re-encoding.
                            VideoController.readAndWriteTrack(extractor, mediaMuxer, info, videoTime, true);
                        }

                    } catch (Exception e) {
                        Log.e("tmessages", e.getMessage());
                    } finally {
                        // The extractor is released and finishMovie is called even after a
                        // failure, so whatever was written is finalised at cacheFile.
                        if (extractor != null) {
                            extractor.release();
                        }
                        if (mediaMuxer != null) {
                            try {
                                mediaMuxer.finishMovie();
                            } catch (Exception e) {
                                Log.e("tmessages", e.getMessage());
                            }
                        }
                        Log.e("tmessages", "time = " + (System.currentTimeMillis() - time));
                    }

                } else if (videoController.firstWrite) {
                    videoController.firstWrite = false;
                }
                // firstWrite ends up cleared on every path that reaches here.
                if (videoController.firstWrite) {
                    videoController.firstWrite = false;
                }

                Log.e("Original Video Path",""+videoController.path);
                Log.e("Compress Video Path",""+cacheFile.getPath());
                // The destination path is returned on every path that reaches here, whether or not
                // any samples were written.
                return cacheFile.getPath();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Each case casts result to the type that the matching branch of doInBackground returned.
        switch (mode) {
            case 1:
                Group group = (Group) result;

                DialogueSharedRoomFragment ctx = (DialogueSharedRoomFragment) this.target;

                // A null group means the room request failed.
                if (group != null) {

                    // The action button appears only once a room has loaded, and its click handler
                    // receives the loaded group.
                    ViewUtils.show(ctx.actionButton);

                    ctx.actionButton.setOnClickListener(new ClickListener2(6, this, group));

                    // requireContext throws if the fragment is detached. That and any
                    // image-loading error are swallowed so the title and subtitle are still set.
                    try {
                        Context context = ctx.requireContext();
                        com.bumptech.glide.Glide.with(context).load(group.getPhoto()).centerCrop().placeholder(R.drawable.ic_no_signal).error(R.drawable.ic_no_signal).into(ctx.photoView);
                    } catch (Exception e) { }

                    ctx.titleText.setText(group.getTitle());
                    // The subtitle joins the group's status label and its formatted member count
                    // with " - ".
                    ctx.subtitleText.setText(group.getGroupStatus().getDisplayName(ctx.getActivity()) + " - " + AppUtils2.formatCount(ctx.requireActivity(), group.getMembersNumber()));

                } else {
                    Toaster.show(ctx.getActivity(), R.string.network_error, true);

                }
                break;

            case 0:
                UserRoomRole result2 = (UserRoomRole) result;

                int id = this.roomId;
                DeepActivity deepActivity = (DeepActivity) target;

                // Each role builds a back stack of the dashboard and then the room screen, so
                // pressing back from the room returns to the dashboard. DeepActivity is then
                // finished. NON opens group management for a logged-in user and the sign-up screen
                // otherwise, and every path passes the share flag and the room id.
                switch (result2) {
                    case NON:
                        Intent myIntent = new Intent(deepActivity, DashboardActivity.class);

                        TaskStackBuilder stackBuilder9 = TaskStackBuilder.create(deepActivity);
                        stackBuilder9.addParentStack(DashboardActivity.class);
                        stackBuilder9.addNextIntent(myIntent);
                        Intent i9;
                        if (User.hasLoggedInUser(deepActivity)) {
                            i9 = new Intent(deepActivity, ManageGroupsActivity.class);
                        } else {
                            i9 = new Intent(deepActivity, PleaseSignupActivity.class);
                        }
                        i9.putExtra("com.example.hmo.KEY_ISROOMSHARE", true);
                        i9.putExtra("Room ID", id);

                        stackBuilder9.addNextIntent(i9);
                        stackBuilder9.startActivities();
                        deepActivity.finish();

                        break;
                    case ADMIN:
                        Intent myIntent2 = new Intent(deepActivity, DashboardActivity.class);

                        TaskStackBuilder stackBuilder8 = TaskStackBuilder.create(deepActivity);
                        stackBuilder8.addParentStack(DashboardActivity.class);
                        stackBuilder8.addNextIntent(myIntent2);

                        Intent i8 = new Intent(deepActivity, RoomChatActivity.class);
                        i8.putExtra("com.example.hmo.KEY_ISROOMSHARE", true);
                        i8.putExtra("Room ID", id);

                        stackBuilder8.addNextIntent(i8);
                        stackBuilder8.startActivities();
                        deepActivity.finish();

                        break;
                    case MEMBER:
                        Intent myIntent3 = new Intent(deepActivity, DashboardActivity.class);

                        TaskStackBuilder stackBuilder7 = TaskStackBuilder.create(deepActivity);
                        stackBuilder7.addParentStack(DashboardActivity.class);
                        stackBuilder7.addNextIntent(myIntent3);

                        Intent i7 = new Intent(deepActivity, RoomChatMemberActivity.class);
                        i7.putExtra("com.example.hmo.KEY_ISROOMSHARE", true);
                        i7.putExtra("Room ID", id);

                        stackBuilder7.addNextIntent(i7);
                        stackBuilder7.startActivities();
                        deepActivity.finish();

                        break;
                }
                break;
            case 2:
                List<User> users = (List<User>) result;

                GroupOwnerHolder holder = (GroupOwnerHolder) this.target;
                RecyclerView recyclerView = holder.membersRecycler;

                // users is never null here, because doInBackground always returns a list.
                if (users.isEmpty()) {
                    ViewUtils.hide(recyclerView);
                } else {
                    ViewUtils.show(recyclerView);

                    MultiTypeAdapter4 adapter = holder.membersAdapter;
                    List items = adapter.items;

                    // The list is cleared and the change announced before it is refilled, so the
                    // range insert starts at position 0 and covers the new size.
                    items.clear();
                    adapter.notifyDataSetChanged();

                    items.addAll(users);
                    adapter.notifyItemRangeInserted(0, items.size());
                }
                break;
            default:
                String m=(String)result;

                ProviderRegistry2 ctx2 = (ProviderRegistry2) target;

                // With no target, as with the no-arg constructor, or with an empty path, nothing
                // happens.
                if (ctx2 != null && !m.isEmpty()) {
                    NewPostActivity ctx3=(NewPostActivity)ctx2.owner;

                    try {
                        // Restores the label and click state changed in onPreExecute; failures are
                        // ignored so the dialog is still dismissed.
                        ctx3.postButton.setText(ctx3.getResources().getString(R.string.post));

                        ctx3. postButton.setClickable(true);
                    } catch (Exception ignored) { }

                    // Dismisses the dialog created in onPreExecute and reloads the post data.
                    ctx3.uploadDialog.dismiss();

                    ctx3.loadPostData();

                    // Continues with a post task that gets the compressed file's path and 1,
                    // started on the shared executor.
                    new NewPostTask(ctx3,m,1).executeOnExecutor(BackgroundTask4.executor, new String[0]);
                }
                break;
        }
    }

}
