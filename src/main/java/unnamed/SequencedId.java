package unnamed;

/**
 * <p>An id made of a timestamp and a sequence.</p>
 */
public abstract class SequencedId {

    public volatile static long lastTimestamp = 0;

    /***
     * 时间戳
     */
    public long timestamp;

    /***
     * 序列号
     */
    public short sequence;


    public long getTimestamp() {
        return timestamp;
    }

    public short getSequence(){
        return sequence;
    }


    /***
     * 获取唯一时间戳
     * @return 唯一时间戳
     */
    public long nextUniqueTime() {
        long now;
        synchronized (SequencedId.class) {
            now = System.currentTimeMillis();
            // 如果当前时间戳已经小于或者等于最后一次时间戳，则将最后一次时间戳加1 （将实际时间戳往后推移1毫秒）
            lastTimestamp = now > lastTimestamp ? now : (lastTimestamp + 1);
            return lastTimestamp;
        }
    }


}
