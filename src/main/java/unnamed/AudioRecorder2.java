/*
 * Records incoming PCM data into temporary files, writing encrypted snapshots from a worker
 * thread. onDataReceived forwards each chunk to listeners and appends it to an in-memory buffer,
 * queuing a copy of the whole buffer once 8000 new bytes have arrived. The thread started by
 * start() takes snapshots from the queue, encrypts them and overwrites the current file. A
 * snapshot that reaches the buffer size hands that file to the storage listener and opens the next
 * one. stop() ends the thread, queues the tail and drains the queue itself before closing the
 * file.
 */
package unnamed;

import com.autonavi.utils.io.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecorder2 implements Runnable, ByteDataCallback {
   public final ByteArrayOutputStream buffer;
   public final RecordFileListener storage;
   public final LinkedBlockingQueue<byte[]> frameQueue;
   public final AppContext host;
   public final List<ByteSink> listeners;
   /**
    * Bytes per file: framesPerBuffer times 1600, so 10 gives 16000.
    */
   public final int frameBufferSize;
   public File currentFile;
   public volatile boolean running;
   public Thread workerThread;
   public RandomAccessFile randomAccessFile;
   /**
    * Bytes added to the buffer since the last snapshot was queued.
    */
   public int writtenBytes;

   public AudioRecorder2(AppContext context, int framesPerBuffer, RecordFileListener storage) {
      this.host = context;
      this.storage = storage;
      this.frameQueue = new LinkedBlockingQueue<>();
      this.listeners = new CopyOnWriteArrayList<>();
      this.frameBufferSize = framesPerBuffer * 1600;
      this.buffer = new ByteArrayOutputStream(this.frameBufferSize);
   }

   /**
    * Returns null for null input; otherwise returns the bytes as encrypted by the CryptoCodec
    * service.
    */
   public static byte[] encode(byte[] input) {
      return input == null ? null : ServiceLocator.get(CryptoCodec.class).encryptBytes(input);
   }

   /**
    * writeSize is the snapshot length before encryption. The file is reported once the snapshot
    * reaches frameBufferSize, or once recording has stopped and no frame is left; a new file is
    * opened while running or while stopped frames remain.
    */
   public final void flushIfNeeded(int writeSize) {
      if (writeSize >= this.frameBufferSize || !this.running && this.frameQueue.isEmpty()) {
         this.notifyNewFile();
         if (this.running || !this.frameQueue.isEmpty()) {
            this.createFile();
         }
      }

   }

   public void addListener(ByteSink callback) {
      this.listeners.add(callback);
   }

   /**
    * With an empty queue the file is reported here; otherwise the last drained frame reports it
    * through flushIfNeeded, since running is already false.
    */
   public void stop() {
      this.host.getConfig().isDebugEnabled();
      if (this.running) {
         this.running = false;
         if (this.workerThread != null) {
            this.workerThread.interrupt();
            try {
               // Joining before draining leaves this thread as the only one taking from the queue
               // afterwards.
               this.workerThread.join();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
            }
            this.workerThread = null;
         }

         if (this.writtenBytes != 0) {
            // The snapshot covers the whole buffer, including the bytes that arrived after the
            // last queued snapshot.
            this.enqueueFrame(this.buffer.toByteArray());
         }

         if (this.frameQueue.isEmpty()) {
            this.notifyNewFile();
         }

         this.buffer.reset();
         this.writtenBytes = 0;

         // drain the frames that are still queued
         while (!this.frameQueue.isEmpty()) {
            try {
               this.writeNextFrame();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               break;
            }

            this.host.getConfig().isDebugEnabled();
         }

         synchronized (this) {
            IOUtil.closeQuietly(this.randomAccessFile);
            this.randomAccessFile = null;
            this.currentFile = null;
         }

      }
   }

   public void removeListener(ByteSink callback) {
      this.listeners.remove(callback);
   }

   public void start() {
      // A second start while running is ignored, and a file that is still open is kept instead of
      // creating a new one.
      if (!this.running) {
         this.running = true;
         if (this.randomAccessFile == null) {
            this.createFile();
         }

         this.workerThread = new Thread(this);
         this.workerThread.start();
      }
   }

   @Override
   public void onDataReceived(byte[] pcmBuffer, int length) {
      if (this.running) {
         // Listeners get the raw, unencrypted chunk before buffering; the copy-on-write list lets
         // them be added or removed during this loop.
         for (ByteSink callback : this.listeners) {
            callback.write(pcmBuffer, length);
         }

         this.buffer.write(pcmBuffer, 0, length);
         this.writtenBytes += length;
         // Example with frameBufferSize 16000 and 3200-byte chunks: after the third chunk
         // writtenBytes is 9600, so the 9600-byte buffer is queued and the counter restarts while
         // the buffer keeps growing.
         int remaining = 8000 - this.writtenBytes;
         if (remaining <= 0) {
            this.enqueueFrame(this.buffer.toByteArray());
            this.writtenBytes = 0;
         }

         int bufferSize = this.buffer.size();
         // In the same trace the fifth chunk brings the buffer to 16000 with 6400 bytes unqueued,
         // so that 16000-byte snapshot is queued before the reset starts the next file's data.
         if (bufferSize >= this.frameBufferSize) {
            if (this.writtenBytes != 0) {
               this.enqueueFrame(this.buffer.toByteArray());
               this.writtenBytes = 0;
            }

            this.buffer.reset();
         }

      }
   }

   public final void enqueueFrame(byte[] frame) {
      try {
         this.frameQueue.put(frame);
      } catch (InterruptedException e) {
         ErrorReporter.report(e);
         Thread.currentThread().interrupt();
      }

      if (this.host.getConfig().isDebugEnabled()) {
         String msg = "add one amr frame tempData.length:" + frame.length + ", try to notify";
      }

   }

   public final void notifyNewFile() {
      if (this.currentFile != null) {
         this.storage.onFileReady(this.currentFile);
      }
   }

   public final void writeNextFrame() throws InterruptedException {
      // Blocks until a snapshot arrives; an interrupt from stop() ends the wait with
      // InterruptedException.
      byte[] frame = this.frameQueue.take();
      synchronized (this) {
         if (this.randomAccessFile != null && frame != null) {
            // The size is taken before encryption because flushIfNeeded compares it against raw
            // byte counts.
            int encodedSize = frame.length;
            frame = encode(frame);

            try {
               // the file always holds the latest snapshot, so overwrite from the start
               this.randomAccessFile.seek(0L);
               this.randomAccessFile.write(frame, 0, frame.length);
               this.flushIfNeeded(encodedSize);
            } catch (IOException e) {
               ErrorReporter.report(e);
            }

         }
      }
   }

   public final void createFile() {
      File dir = RecordStorage.getRecordDir();
      if (!dir.exists()) {
         dir.mkdirs();
      }

      long timestamp;
      // Names are millisecond timestamps; the loop retries until it finds a name not already on
      // disk.
      do {
         timestamp = System.currentTimeMillis();
         this.currentFile = new File(dir.getAbsolutePath(), timestamp + "_0.temp");
      } while (this.currentFile.exists());

      try {
         FileHelper.createNewFile(this.currentFile);
      } catch (IOException e) {
         ErrorReporter.report(e);
      }

      if (this.currentFile.exists()) {
         this.storage.onFileCreated(this.currentFile);

         // The handle is closed and replaced under the same lock writeNextFrame holds, so a write
         // sees either the old or the new file.
         try {
            synchronized (this) {
               IOUtil.closeQuietly(this.randomAccessFile);
               // Mode rws writes content and metadata to the storage device synchronously on every
               // write.
               this.randomAccessFile = new RandomAccessFile(this.currentFile, "rws");
            }
         } catch (FileNotFoundException e) {
            ErrorReporter.report(e);
         }
      }

   }

   @Override
   public void run() {
      // Loops until running is cleared; an interrupt from stop() breaks out early.
      while (this.running) {
         try {
            this.writeNextFrame();
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            break;
         }
      }

   }
}
