/*
 * Declares a keyword-driven paged list contract, where subclasses give a page size and report each
 * refresh or loadMore result through a callback.
 */
package com.selvalio.core.mvvm

abstract class BaseQListViewModel<M> : BaseViewModel(){

    open abstract var limit:Int

    var offset:Int = 0

    open abstract fun loadMore(keyWord: String, results: (isSuccess:Boolean, data: MutableList<M>?,endOfPaginationReached:Boolean,errorMessage:String) -> Unit)

    open abstract fun refresh(keyWord: String, results: (isSuccess:Boolean, data: MutableList<M>?,endOfPaginationReached:Boolean,errorMessage:String) -> Unit)
}
