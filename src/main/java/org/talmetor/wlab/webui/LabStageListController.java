/*
 * Builds the lab-stage list page. For every stored stage it looks up the owning lab name and the
 * owning tutor name, using empty strings when an id is unset. It keeps a row only for stages owned
 * by this tutor, or for every stage when the tutor is a superuser. Ownership is matched by tutor
 * name, not by id.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Gets the data to go to the LabStage list view
 *
 */
public class LabStageListController extends AbstractController
{	
	private DataAccess dataAccess;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		// Without a tutor in the session the request ends with a 500 error and no view.
		if (ourTutor == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in");
			return null;
		}
		
		ArrayList<LabStage> labStages = dataAccess.genericGetAll(LabStage.class);
		
		ArrayList<Object[]> toView = new ArrayList<Object[]>();
		
		// only view the labstages if this tutor owns them, or is a superuser
		for (LabStage ls : labStages)
		{
			String labName = "";
			String tutorName = "";
			
			if (ls.getOwningLabId() != null && ls.getOwningLabId().length() != 0)
				labName = dataAccess.getLabById(ls.getOwningLabId()).getName();
			
			if (ls.getOwningTutorId() != null && ls.getOwningTutorId().length() != 0)
				tutorName = dataAccess.getTutorById(ls.getOwningTutorId()).getName();
			
			// but is this ours?
			if (ourTutor.isSuperUser() || ourTutor.getName().equals(tutorName))
			{
				// The view receives each row as [LabStage, lab name, tutor name] in the
				// "labStageList" model entry.
				Object[] row = {ls, labName, tutorName};
				toView.add(row);
			}

		}
		
		return new ModelAndView("labstagelistview", "labStageList", toView);
	}

	public void setDataAccess (DataAccess da)
	{
		dataAccess = da;
	}
}
