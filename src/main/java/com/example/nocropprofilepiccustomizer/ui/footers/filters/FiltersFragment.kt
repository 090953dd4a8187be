/*
 * Footer that lets the user pick a filter for the current image. In onCreate it saves a snapshot
 * of the shared edit state and builds one thumbnail per filter from the shared bitmap, then posts
 * the list. onViewCreated observes filterLiveData through a FragmentObserver and attaches the
 * adapter to a horizontal list. Choosing a thumbnail marks the shared state busy and publishes the
 * filter as backgroundOption.
 */
package com.example.nocropprofilepiccustomizer.ui.footers.filters

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GuidedListBinding
import app.ui.observers.EditStateViewModel
import app.ui.observers.FragmentObserver
import colorpicker.FilterThumbAdapter
import filter.FilterViewModel
import media.editor.FilterList
import thumbnails.ThumbnailFactory
import base.BaseFooterFragment
import java.util.ArrayList

class FiltersFragment:BaseFooterFragment(),FilterThumbAdapter.ThumbSelectListener{
    private var binding:GuidedListBinding?=null
    val  filterViewModel:FilterViewModel by viewModels()
    val  sharedViewModel: EditStateViewModel by activityViewModels()
    /**
     * Starts with empty lists and is built with the fragment, so a recreated view reuses the same
     * adapter.
     */
    val adapter=FilterThumbAdapter(ArrayList<FilterList>(), ArrayList<Bitmap>(),this)
    private val observer= FragmentObserver(this, 2)

    override fun onItemSelected(filter:FilterList){
        // Busy is set before the filter is published, so anything reacting to backgroundOption
        // already sees the busy flag.
        sharedViewModel.isBusy.setValue(true)
        sharedViewModel.backgroundOption.setValue(filter)
    }

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        // Taken once per fragment creation, before any filter is chosen.
        sharedViewModel.saveSnapshot()
        // If there is no shared bitmap yet, no thumbnails are built and nothing is posted.
        sharedViewModel.bitmap.value?.let {
            with(filterViewModel){
                // Inside this loop, `it` is still the bitmap. Thumbnails are added in filter
                // order, so thumbnail i belongs to filter i.
                filters.forEach {
                    filter ->
                    thumbnails.add(

                            ThumbnailFactory.create(

                                it,

                                thumbSize,

                                filter

                            )

                    )

                }



    thumbsLiveData.postValue(thumbnails)

}
        }
    }
    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View?{
        binding= GuidedListBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment lives on.
        filterViewModel.filterLiveData.observe(viewLifecycleOwner,observer)

        binding?.recyclerView?.apply {
            adapter=this@FiltersFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

    }
}
