package app.config;

/**
 * 回调接口
 * 泛型T表示回调结果的数据类型
 */
public interface Callback<T> {

    /**
     * 将结果传递给调用者
     *
     * @param data 结果数据，类型为T
     */
    void onResult(T data);
}
