/*
 * Sends a batch of records by passing each one, in list order, to RecordDispatcher.dispatch with
 * the config and store given at construction and the caller's suffix.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractRecordSender implements RecordSink {
	public AppContext config;
	public RecordStore store;

	public AbstractRecordSender(AppContext config, RecordStore store) {
		this.config = config;
		this.store = store;
	}

	@Override
	public void sendEach(List<String> records, String suffix) {
		Iterator iterator = records.iterator();

		while (iterator.hasNext()) {
			String record = (String) iterator.next();
			RecordDispatcher.dispatch(this.config, this.store, record, suffix);
		}

	}
}
