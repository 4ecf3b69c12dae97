package com.selvalio.core.mvvm

/**
 * 数据加载标志
 */
enum class HasMoreState {
    /**
     * Only two states: more data may still be loaded, or none remains.
     */
    HasMore, //可以继续加载数据
    NoMore   //没有更多数据
}
