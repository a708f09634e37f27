/*
 * Maps a resume screen to its server section. of picks the section name, bean class and id key
 * from the screen's class. The other methods derive what the presenters need from those three:
 * Jackson reply types, the AppCache handoff key, request parameters and an entry's id. A null
 * idKey marks a single-record section, and any screen not matched falls through to "custom".
 */
package com.pelratix.job.ui.resume;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.pelratix.job.api.ApiClient;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.BasicInfoBean;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.model.bean.EducationBean;
import com.pelratix.job.model.bean.JobIntentionBean;
import com.pelratix.job.model.bean.ProjectBean;
import com.pelratix.job.model.bean.TrainBean;
import com.pelratix.job.model.bean.WorkBean;
import com.pelratix.job.ui.resume.activity.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One section of the resume as the server keeps it: its name, its bean and the bean's id field.
 * "basic" and "intention" are single records; the other sections are lists of entries.
 */
public class ResumeModel<T> {
	/**
	 * One shared mapper, used only to turn a bean into a field map.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();
	final String section;
	final Class<T> type;
	final String idKey;
	/**
	 * Each model holds its own ApiClient, and the presenters make their calls through it.
	 */
	final ApiClient api = new ApiClient();

	ResumeModel(String section, Class<T> type, String idKey) {
		this.section = section;
		this.type = type;
		this.idKey = idKey;
	}

	/** The section a form or list screen edits. */
	static ResumeModel<?> of(Object view) {
		// Checks run in order, and the first match wins; skill, certificate and custom share
		// CustomBean and differ only by section name.
		if (view instanceof BasicInfoActivity) return new ResumeModel<>("basic", BasicInfoBean.class, null);
		if (view instanceof IntentionActivity) return new ResumeModel<>("intention", JobIntentionBean.class, null);
		if (view instanceof CompileWorkActivity || view instanceof CompileResumeWorkActivity)
			return new ResumeModel<>("work", WorkBean.class, "workId");
		if (view instanceof CompileEducationActivity || view instanceof CompileResumeEducationActivity)
			return new ResumeModel<>("education", EducationBean.class, "educationId");
		if (view instanceof CompileProjectActivity || view instanceof CompileResumeProjectActivity)
			return new ResumeModel<>("project", ProjectBean.class, "projectId");
		if (view instanceof CompileTrainActivity || view instanceof CompileResumeTrainActivity)
			return new ResumeModel<>("train", TrainBean.class, "trainId");
		if (view instanceof CompileSkillActivity || view instanceof CompileResumeJobSkillActivity)
			return new ResumeModel<>("skill", CustomBean.class, "id");
		if (view instanceof CompileCertificateActivity || view instanceof CompileResumeCertificateActivity)
			return new ResumeModel<>("certificate", CustomBean.class, "id");
		return new ResumeModel<>("custom", CustomBean.class, "id");
	}

	boolean isSingle() {
		return idKey == null;
	}

	/** Where the list hands an entry to its form. */
	String cacheKey() {
		// For example, the work section hands its entry over under "workBean".
		return section + "Bean";
	}

	ResumeTypeReference beanType() {
		return new ResumeTypeReference(TypeFactory.defaultInstance().constructParametricType(BaseBean.class, type));
	}

	ResumeTypeReference listType() {
		TypeFactory f = TypeFactory.defaultInstance();
		return new ResumeTypeReference(f.constructParametricType(BaseBean.class, f.constructCollectionType(List.class, type)));
	}

	/** The bean's fields as form parameters (empty ones left out). */
	Map<String, String> params(T bean) {
		Map<String, String> params = new HashMap<String, String>();
		// convertValue follows Jackson's bean properties, so the keys are the fields' JSON names.
		Map<?, ?> fields = MAPPER.convertValue(bean, Map.class);
		for (Map.Entry<?, ?> e : fields.entrySet()) {
			if (e.getValue() != null) {
				// Each value becomes text through String.valueOf, so a number 12 becomes "12" and
				// a nested object becomes its toString form.
				params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			}
		}
		return params;
	}

	/** 0 for a new entry. */
	int idOf(T bean) {
		// Reads the id from the map params builds. A WorkBean with workId 12 gives 12, and a
		// missing or null value gives 0. Text that is not a number throws NumberFormatException.
		String id = idKey == null ? null : params(bean).get(idKey);
		return id == null ? 0 : Integer.parseInt(id);
	}
}
