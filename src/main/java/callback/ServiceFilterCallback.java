/*
 * A single-method interface, so a lambda can serve as the filter callback.
 */
package callback;

/**
 * 门店服务筛选：type 服务类型，sort 排序方式，未选为空
 */
public interface ServiceFilterCallback {
    void onFilter(String type, String sort);
}
