/*
 * Jackson type token for BaseBean<String>, defined as a subclass so the generic type survives at
 * runtime; it also keeps the callback that created it.
 */
package com.pelratix.job.base2;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;

class StringResultType extends TypeReference<BaseBean<String>>{
    final LoadingCallback owner;

    StringResultType(LoadingCallback callback){
        owner = callback;
    }
}
