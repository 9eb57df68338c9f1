package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * FlatBuffers记录构建工具类
 */
public final class RecordBuilder3 extends Table {
    
    /**
     * 添加ID字段
     *
     * @param builder FlatBufferBuilder实例
     * @param id      记录ID
     */
    public static void addId(FlatBufferBuilder builder, long id) {
        // A value equal to the default 0 is normally not written, and readers then get 0.
        builder.addLong(0, id, 0L);
    }
    
    /**
     * 添加名称偏移量字段
     *
     * @param builder 构建器实例
     * @param offset  名称内容的字符串偏移量
     */
    public static void addNameOffset(FlatBufferBuilder builder, int offset) {
        // The name string must be built before startObject. Offset 0 equals the default and leaves
        // the field unset.
        builder.addOffset(2, offset, 0);
    }
    
    /**
     * 添加计数字段
     *
     * @param builder FlatBufferBuilder实例
     * @param count   计数值
     */
    public static void addCount(FlatBufferBuilder builder, int count) {
        builder.addInt(3, count, 0);
    }
    
    /**
     * 构建完整的记录
     * <p>
     * 将各个字段组装成完整的FlatBuffer对象
     * </p>
     *
     * @param builder    构建器实例
     * @param id         记录ID
     * @param data1      数据字段1
     * @param nameOffset 名称字符串偏移量
     * @param count      计数值
     * @param timestamp  时间戳
     * @return 记录的偏移量，可用于后续FlatBuffer操作
     */
    public static int createRecord(FlatBufferBuilder builder, long id,
                                  int data1, int nameOffset, int count,
                                  long timestamp) {
        // Reserves five slots: id 0, status 1, name 2, count 3, time 4.
        builder.startObject(5);
        // Fields are added largest first, the two longs before the 4-byte values, to keep padding
        // low. Slot numbers, not call order, fix the layout.
        addTime(builder, timestamp);
        addId(builder, id);
        addCount(builder, count);
        addNameOffset(builder, nameOffset);
        addStatus1(builder, data1);
        return endRecord(builder);
    }
    
    /**
     * 添加数据字段1
     *
     * @param builder FlatBufferBuilder实例
     * @param data1   数据字段1的值
     */
    public static void addStatus1(FlatBufferBuilder builder, int data1) {
        builder.addInt(1, data1, 0);
    }
    
    /**
     * 添加时间戳字段
     *
     * @param builder   FlatBufferBuilder实例
     * @param timestamp 时间戳
     */
    public static void addTime(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(4, timestamp, 0L);
    }
    
    /**
     * 结束对象构建
     * <p>
     * 标记对象构建完成，返回对象的偏移量
     * </p>
     *
     * @param builder 构建器实例
     * @return 对象的偏移量
     */
    public static int endRecord(FlatBufferBuilder builder) {
        // Valid only after a matching startObject; the returned offset refers to this table.
        return builder.endObject();
    }
}
