/*
 * List view contract that adds setTotal, the server's row count used to decide when paging stops.
 */
package com.pelratix.job.base2;

import java.util.List;

public interface ListDataView<T extends List> extends MvpStatusView<T> {

	public void setTotal(long total);

}
