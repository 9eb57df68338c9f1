/*
 * Wraps a selectable channel for reading and switches it to non-blocking mode on construction.
 * isOpen and close go to the wrapped channel, while readiness, scattered reads and readable-event
 * handling are left to subclasses.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public abstract class SelectableReadChannel implements
		ReadableByteChannel,
		ScatteringByteChannel {
	public AbstractSelectableChannel channel;

	public SelectableReadChannel(AbstractSelectableChannel channel)
			throws IOException {
		// If switching modes throws, the exception propagates and no instance is created.
		channel.configureBlocking(false);
		this.channel = channel;
	}

	public abstract boolean isReady();

	@Override
	public boolean isOpen() {
		return channel.isOpen();
	}

	public abstract int readScattered(ByteBuffer[] dsts)
			throws IOException;

	@Override
	public void close() throws IOException {
		channel.close();
	}

	// The wrapped channel is always switched to non-blocking mode.
	public boolean isBlocking() {
		return false;
	}

	public abstract void handleReadable();
}
