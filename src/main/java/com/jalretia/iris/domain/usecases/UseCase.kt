/*
 * Subclasses implement run; calling an instance invokes run with params.
 */
package com.jalretia.iris.domain.usecases

abstract class UseCase<out Type, in Params> where Type : Any {

    abstract fun run(params: Params): Type

    operator fun invoke(params: Params) = run(params)

    class None
}
