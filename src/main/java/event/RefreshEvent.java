package event;

/**
 * 资产（券、积分）有变化，需重新加载
 */
public class RefreshEvent {
}
