/*
 * Holds the expert's services, one item per service, each with a nested ServiceMemo for its info
 * page texts. Every field is a string, so status is checked by comparing text with "1", and
 * expire_date must be parsed before it can be compared with a clock.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * The expert's services (getexpertservice / setexpertservicestatus reply). status "1" means the
 * service is on; expire_date is in unix seconds.
 */
public class ServiceSetupListBean implements Serializable {

	/**
	 * null, not empty, when the reply has no service key.
	 */
	private List<ServiceSetupListItemBean> service;

	public List<ServiceSetupListItemBean> getService() {
		return service;
	}

	public void setService(List<ServiceSetupListItemBean> service) {
		this.service = service;
	}

	/**
	 * Serializable like its parent, so the whole list, memos included, serializes together.
	 * ServiceMemo must stay Serializable, or Java serialization throws NotSerializableException
	 * when it writes an item.
	 */
	public static class ServiceSetupListItemBean implements Serializable {
		private String service_id;
		private String service_name;
		private String service_desc;
		private String service_thumb;
		/**
		 * Compare with "1".equals(status), so that a null status reads as off instead of throwing.
		 */
		private String status;
		/**
		 * Unix seconds as text: "86400" is one day after the epoch. Parse it and multiply by 1000
		 * for millisecond APIs.
		 */
		private String expire_date;
		/**
		 * null when the reply has no service_memo object, so check it before reading the texts.
		 */
		private ServiceMemo service_memo;

		public String getService_id() {
			return service_id;
		}

		public void setService_id(String service_id) {
			this.service_id = service_id;
		}

		public String getService_name() {
			return service_name;
		}

		public void setService_name(String service_name) {
			this.service_name = service_name;
		}

		public String getService_desc() {
			return service_desc;
		}

		public void setService_desc(String service_desc) {
			this.service_desc = service_desc;
		}

		public String getService_thumb() {
			return service_thumb;
		}

		public void setService_thumb(String service_thumb) {
			this.service_thumb = service_thumb;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getExpire_date() {
			return expire_date;
		}

		public void setExpire_date(String expire_date) {
			this.expire_date = expire_date;
		}

		public ServiceMemo getService_memo() {
			return service_memo;
		}

		public void setService_memo(ServiceMemo service_memo) {
			this.service_memo = service_memo;
		}
	}

	/** Texts shown on the service info page. */
	public static class ServiceMemo implements Serializable {
		private String info;
		private String qualification;
		private String explain;
		private String attention;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getQualification() {
			return qualification;
		}

		public void setQualification(String qualification) {
			this.qualification = qualification;
		}

		public String getExplain() {
			return explain;
		}

		public void setExplain(String explain) {
			this.explain = explain;
		}

		public String getAttention() {
			return attention;
		}

		public void setAttention(String attention) {
			this.attention = attention;
		}
	}
}
