package event;

/**
 * 钱包资产有变化，需重新加载
 */
public class AssetsEvent {
}
